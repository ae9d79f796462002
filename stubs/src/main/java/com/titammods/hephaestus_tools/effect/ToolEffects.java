// Stand-in for Hephaestus' lookup of the effects a tool holds, kept in a stack component.
package com.titammods.hephaestus_tools.effect;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public final class ToolEffects {

    public static final DataComponentType<List<ActiveEffect>> EFFECTS = new DataComponentType<>();

    private ToolEffects() {
    }

    public static List<ActiveEffect> collect(ItemStack stack) {
        return stack.getOrDefault(EFFECTS, List.of());
    }
}
