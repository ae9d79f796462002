// Stand-in for Minecraft's state holder: property values of one state of an owner.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {

    protected final O owner;
    private final Map<Property<?>, Object> values;

    protected StateHolder(O owner, Map<Property<?>, Object> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    protected abstract S create(O owner, Map<Property<?>, Object> values);

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        return (T) values.get(checked(property));
    }

    /**
     * Accepts any value and builds a new state; Minecraft rejects disallowed values and returns a
     * shared state.
     */
    public <T> S setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(checked(property), value);
        return create(owner, changed);
    }

    private Property<?> checked(Property<?> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot use property " + property.name() + " as it does not exist in " + owner);
        }
        return property;
    }
}
