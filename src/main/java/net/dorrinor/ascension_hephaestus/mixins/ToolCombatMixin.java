/*
 * Intercepts the ItemStack argument that ToolCombat.hurt passes when it constructs a Hit. If that
 * stack is empty, AhTools.thrownTool derives a tool from the damage source; otherwise the original
 * stack passes through unchanged.
 */
package net.dorrinor.ascension_hephaestus.mixins;

import com.titammods.hephaestus_tools.tools.helper.ToolCombat;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Substitutes the thrown tool when a hit is built with an empty stack. */
@Mixin(value = ToolCombat.class, remap = false)
public abstract class ToolCombatMixin {

  /**
   * Index 2 selects the third constructor argument, the ItemStack. The target, source and critical
   * flag arrive as the other captured arguments, and only the source is used.
   */
  @ModifyArg(
      method = "hurt",
      at = @At(value = "INVOKE", target = "Lcom/titammods/hephaestus_tools/tools/helper/ToolCombat$Hit;<init>(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/damagesource/DamageSource;Lnet/minecraft/world/item/ItemStack;Z)V"),
      index = 2)
  private static ItemStack ascensionHephaestus$thrownTool(final LivingEntity target, final DamageSource source,
      final ItemStack tool, final boolean critical) {
    return tool.isEmpty() ? AhTools.thrownTool(source) : tool;
  }
}
