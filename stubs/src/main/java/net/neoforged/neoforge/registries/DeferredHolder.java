// Stand-in for NeoForge's deferred holder: bound to its entry once the registry fills.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public class DeferredHolder<R, T extends R> implements Supplier<T> {

    private final Identifier id;
    private T value;

    protected DeferredHolder(Identifier id) {
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    public boolean isBound() {
        return value != null;
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry entry not bound yet: " + id);
        }
        return value;
    }

    /**
     * Only this method binds a value here; NeoForge's holder instead looks its entry up in the
     * registry by key.
     */
    @SuppressWarnings("unchecked")
    void bind(R entry) {
        value = (T) entry;
    }
}
