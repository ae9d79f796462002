/*
 * Puts a condition on each drawLayer call inside ToolItemRenderer.render. ToolQiCoating.drawLayer
 * receives the same render data, layer, collector and pose stack, so it can draw the coating
 * itself, and its boolean result decides whether the original layer draw still runs.
 */
package net.dorrinor.ascension_hephaestus.mixins.client;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.mojang.blaze3d.vertex.PoseStack;
import com.titammods.hephaestus_tools.client.renderer.ToolItemRenderer;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.dorrinor.ascension_hephaestus.client.coating.ToolQiCoating;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Draws the qi coating over coated tool layers; a layer draws normally only when the coating says so. */
@Mixin(value = ToolItemRenderer.class, remap = false)
public abstract class ToolItemRendererCoatingMixin {

  /**
   * The handler's four parameters must match drawLayer's arguments, in the same order as the
   * target descriptor. If that signature changes, the injection no longer matches.
   */
  @WrapWithCondition(
      method = "render",
      at = @At(value = "INVOKE", target = "Lcom/titammods/hephaestus_tools/client/renderer/ToolItemRenderer;drawLayer(Lcom/titammods/hephaestus_tools/client/renderer/ToolItemRenderer$RenderData;Lcom/titammods/hephaestus_tools/client/renderer/ToolItemRenderer$Layer;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lcom/mojang/blaze3d/vertex/PoseStack;)V"))
  private static boolean ascensionHephaestus$drawCoating(final ToolItemRenderer.RenderData render,
      final ToolItemRenderer.Layer layer, final SubmitNodeCollector collector, final PoseStack poseStack) {
    // Returning false skips the original drawLayer for this layer only, and true lets it run as
    // usual.
    return ToolQiCoating.drawLayer(render, layer, collector, poseStack);
  }
}
