// Stand-in for Minecraft's registry: entries by id under the registry's own key.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public <V extends T> V register(Identifier id, V value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
        }
        return value;
    }

    /**
     * Unknown ids always give null; Minecraft's defaulted registries, such as items, give their
     * default.
     */
    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Map<Identifier, T> entries() {
        return entries;
    }

    /**
     * Unknown names throw; Mojang's codec returns an error result.
     */
    public Codec<T> byNameCodec() {
        return json -> {
            T value = entries.get(Identifier.parse(json.getAsString()));
            if (value == null) {
                throw new IllegalArgumentException("Unknown entry " + json + " in " + key.location());
            }
            return value;
        };
    }
}
