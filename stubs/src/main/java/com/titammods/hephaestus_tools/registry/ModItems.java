// Stand-in for Hephaestus' items: a part and a tool of its own.
package com.titammods.hephaestus_tools.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ModItems {

    public static final Supplier<Item> SMALL_BLADE = register("small_blade");
    public static final Supplier<Item> PICKAXE = register("pickaxe");

    private ModItems() {
    }

    private static Supplier<Item> register(String name) {
        Item item = BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("hephaestus_tools", name),
                new Item(new Item.Properties()));
        return () -> item;
    }
}
