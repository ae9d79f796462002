/*
 * Patches ToolMastery.forTool so that an empty result falls back to the masteries AhTools gives
 * for the item. A non-empty list is returned as is, and a null from AhTools.masteriesFor keeps the
 * empty list.
 */
package net.dorrinor.ascension_hephaestus.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.titammods.hephaestus_tools.table.ToolMastery;

import java.util.List;

import net.minecraft.world.item.Item;
import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Supplies masteries for our custom tools without overriding existing entries. */
@Mixin(value = ToolMastery.class, remap = false)
public abstract class ToolMasteryMixin {

  @ModifyReturnValue(method = "forTool", at = @At("RETURN"))
  private static List<String> ascensionHephaestus$addMasteries(final List<String> paths, final Item tool) {
    if (!paths.isEmpty()) {
      return paths;
    }
    final List<String> ours = AhTools.masteriesFor(tool);
    return ours == null ? paths : ours;
  }
}
