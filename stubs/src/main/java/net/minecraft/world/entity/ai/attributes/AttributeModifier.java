// Stand-in for Minecraft's attribute modifier.
package net.minecraft.world.entity.ai.attributes;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {

    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL;

        /**
         * Unknown names throw from valueOf here; Minecraft's codec returns a decode error instead.
         */
        public static final Codec<Operation> CODEC = json -> valueOf(json.getAsString().toUpperCase(Locale.ROOT));
    }
}
