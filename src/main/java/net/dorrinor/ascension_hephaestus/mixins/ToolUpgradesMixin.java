/*
 * Patches ToolUpgrades.rolesOf so that an empty role set falls back to the roles AhTools gives for
 * the item. Roles Hephaestus already reports are never replaced, and a null from AhTools.rolesOf
 * keeps the empty set.
 */
package net.dorrinor.ascension_hephaestus.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.titammods.hephaestus_tools.table.ToolRole;
import com.titammods.hephaestus_tools.table.ToolUpgrades;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Supplies tool roles for our custom tools when Hephaestus has none. */
@Mixin(value = ToolUpgrades.class, remap = false)
public abstract class ToolUpgradesMixin {

  @ModifyReturnValue(method = "rolesOf", at = @At("RETURN"))
  private static Set<ToolRole> ascensionHephaestus$addRoles(final Set<ToolRole> roles, final Item tool) {
    if (!roles.isEmpty()) {
      return roles;
    }
    final Set<ToolRole> ours = AhTools.rolesOf(tool);
    return ours == null ? roles : ours;
  }
}
