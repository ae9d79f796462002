// Stand-in for Hephaestus' tool stack view: a tool is usable until its durability runs out.
package com.titammods.hephaestus_tools.tools.nbt;

import net.minecraft.world.item.ItemStack;

public final class ToolStack {

    private ToolStack() {
    }

    public static boolean isUsable(ItemStack stack) {
        return !stack.isEmpty() && !(stack.isDamageableItem() && stack.getDamageValue() >= stack.getMaxDamage());
    }
}
