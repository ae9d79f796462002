// Stand-in for Minecraft's vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Attributes {

    /**
     * Minecraft's is a Holder, not an Attribute.
     */
    public static final Attribute ATTACK_DAMAGE =
            BuiltInRegistries.ATTRIBUTE.register(Identifier.withDefaultNamespace("attack_damage"), new Attribute());

    private Attributes() {
    }

    public static void bootstrap() {
    }
}
