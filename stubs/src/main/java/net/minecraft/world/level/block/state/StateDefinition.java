// Stand-in for Minecraft's state definition: the properties an owner's states carry.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {

    private StateDefinition() {
    }

    public static final class Builder<O, S> {

        private final Map<Property<?>, Object> values = new HashMap<>();

        /**
         * Keeps only defaults; Minecraft builds every state and rejects duplicate properties.
         */
        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> property : properties) {
                values.put(property, property.defaultValue());
            }
            return this;
        }

        public Map<Property<?>, Object> values() {
            return values;
        }
    }
}
