// Stand-in for Minecraft's built-in data components.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public final class DataComponents {

    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = new DataComponentType<>();

    private DataComponents() {
    }
}
