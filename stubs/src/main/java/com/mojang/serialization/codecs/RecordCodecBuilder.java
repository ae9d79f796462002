// Stand-in for DataFixerUpper's record codec builder: decodes each field, then builds the record.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {

    private final MapCodec<F> field;

    private RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    /**
     * The getter is dropped, so these codecs only decode, while the real builder keeps each getter
     * to encode records.
     */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> field) {
        return new RecordCodecBuilder<>(field);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {

        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                  RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a.field, b.field, c.field, d.field);
        }

        public <A, B, C, D, E> P5<O, A, B, C, D, E> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                         RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                                                         RecordCodecBuilder<O, E> e) {
            return new P5<>(a.field, b.field, c.field, d.field, e.field);
        }
    }

    public record P4<O, A, B, C, D>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d) {

        public MapCodec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> function) {
            return json -> function.apply(a.decode(json), b.decode(json), c.decode(json), d.decode(json));
        }
    }

    public record P5<O, A, B, C, D, E>(MapCodec<A> a, MapCodec<B> b, MapCodec<C> c, MapCodec<D> d, MapCodec<E> e) {

        public MapCodec<O> apply(Instance<O> instance, Function5<A, B, C, D, E, O> function) {
            return json -> function.apply(a.decode(json), b.decode(json), c.decode(json), d.decode(json), e.decode(json));
        }
    }

    public interface Function4<A, B, C, D, R> {

        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, E, R> {

        R apply(A a, B b, C c, D d, E e);
    }
}
