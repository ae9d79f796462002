// Stand-in for Ascension's sword qi renderer: submits the qi quads, and answers whether layers still draw normally.
package net.dorrinor.ascension.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.geometry.BakedQuad;

public final class SwordQiRenderer {

    private SwordQiRenderer() {
    }

    public static boolean submit(SubmitNodeCollector collector, PoseStack poseStack, List<BakedQuad> quads) {
        if (quads.isEmpty()) {
            return true;
        }
        collector.submit(quads);
        return false;
    }
}
