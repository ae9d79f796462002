// Stand-in for Hephaestus' combat helper: builds the hit that a tool's traits receive.
package com.titammods.hephaestus_tools.tools.helper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ToolCombat {

    private ToolCombat() {
    }

    public static Hit hurt(LivingEntity target, DamageSource source, boolean critical) {
        ItemStack tool = source.getEntity() instanceof LivingEntity attacker ? attacker.getMainHandItem() : ItemStack.EMPTY;
        return new Hit(target, source, tool, critical);
    }

    public record Hit(LivingEntity target, DamageSource source, ItemStack tool, boolean critical) {
    }
}
