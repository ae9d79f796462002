// Stand-in for Hephaestus' tool effect.
package com.titammods.hephaestus_tools.effect;

import com.mojang.serialization.MapCodec;

public interface ToolEffect {

    MapCodec<? extends ToolEffect> codec();

    default boolean ticksWhileBroken() {
        return false;
    }

    default void inventoryTick(EffectContext context, int level) {
    }
}
