/*
 * Changes the result of ToolLayouts.all so that callers get Hephaestus' own layouts first and then
 * this mod's layouts from AhTools.layouts().
 */
package net.dorrinor.ascension_hephaestus.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.titammods.hephaestus_tools.tables.layout.ToolLayout;
import com.titammods.hephaestus_tools.tables.layout.ToolLayouts;

import java.util.ArrayList;
import java.util.List;

import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Offers our tool layouts in the tool station after Hephaestus' own. */
@Mixin(value = ToolLayouts.class, remap = false)
public abstract class ToolLayoutsMixin {

  @ModifyReturnValue(method = "all", at = @At("RETURN"))
  private static List<ToolLayout> ascensionHephaestus$addLayouts(final List<ToolLayout> layouts) {
    // Copying first leaves the list that all() returned untouched, so appending never writes into
    // it, whatever kind of list it is.
    final List<ToolLayout> all = new ArrayList<>(layouts);
    all.addAll(AhTools.layouts());
    return all;
  }
}
