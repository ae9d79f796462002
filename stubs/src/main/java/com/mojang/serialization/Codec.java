// Stand-in for DataFixerUpper's codec: decodes a value from JSON, failing with IllegalArgumentException.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.List;

public interface Codec<A> {

    Codec<Boolean> BOOL = JsonElement::getAsBoolean;
    Codec<Float> FLOAT = JsonElement::getAsFloat;

    /**
     * Takes only the JSON element and throws, whereas the real codec takes dynamic ops and returns
     * a DataResult.
     */
    A decode(JsonElement json);

    static Codec<Integer> intRange(int min, int max) {
        return json -> {
            int value = json.getAsInt();
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        };
    }

    default Codec<List<A>> listOf() {
        return json -> json.getAsJsonArray().asList().stream().map(this::decode).toList();
    }

    default MapCodec<A> fieldOf(String name) {
        return json -> {
            if (!json.has(name)) {
                throw new IllegalArgumentException("No key " + name + " in " + json);
            }
            return decode(json.get(name));
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return json -> json.has(name) ? decode(json.get(name)) : defaultValue;
    }
}
