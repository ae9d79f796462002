/*
 * One client-side injector covers both layersFor and workbenchLayersFor of the Hephaestus tool
 * renderer. Here a null result, not an empty list, triggers the fallback to AhTools.layersFor, so
 * an empty list from the renderer is kept as is.
 */
package net.dorrinor.ascension_hephaestus.mixins.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.titammods.hephaestus_tools.client.renderer.ToolItemRenderer;

import java.util.List;

import net.minecraft.world.item.Item;
import net.dorrinor.ascension_hephaestus.tools.AhTools;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Falls back to our tool layers when the renderer's layer lookups find none. */
@Mixin(value = ToolItemRenderer.class, remap = false)
public abstract class ToolItemRendererLayersMixin {

  @ModifyReturnValue(method = {"layersFor", "workbenchLayersFor"}, at = @At("RETURN"))
  private static List<String> ascensionHephaestus$addLayers(
      final List<String> layers, final Item item) {
    return layers != null ? layers : AhTools.layersFor(item);
  }
}
