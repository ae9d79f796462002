// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BuiltInRegistries {

    public static final Registry<Fluid> FLUID = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("fluid")));
    public static final Registry<Block> BLOCK = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("block")));
    public static final Registry<Item> ITEM = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("item")));
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("attribute")));

    static {
        Attributes.bootstrap();
    }

    private BuiltInRegistries() {
    }
}
