/*
 * Patches MasteryPaths.forTool so that when it returns an empty list, the mastery paths AhTools
 * gives for the item are used instead. A non-empty result is returned untouched, and a null from
 * AhTools.masteriesFor leaves the empty list in place.
 */
package net.dorrinor.ascension_hephaestus.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.titammods.hephaestus_tools.tables.screen.MasteryPaths;

import java.util.List;

import net.minecraft.world.item.Item;
import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Supplies mastery paths for our custom tools when Hephaestus has none. */
@Mixin(value = MasteryPaths.class, remap = false)
public abstract class MasteryPathsMixin {

  @ModifyReturnValue(method = "forTool", at = @At("RETURN"))
  private static List<String> ascensionHephaestus$addMasteries(final List<String> paths, final Item tool) {
    if (!paths.isEmpty()) {
      return paths;
    }
    final List<String> ours = AhTools.masteriesFor(tool);
    return ours == null ? paths : ours;
  }
}
