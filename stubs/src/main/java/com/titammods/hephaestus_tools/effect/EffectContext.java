// Stand-in for Hephaestus' context of a tool effect tick.
package com.titammods.hephaestus_tools.effect;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record EffectContext(Level level, LivingEntity holder, EquipmentSlot slot, ItemStack tool) {
}
