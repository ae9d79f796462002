// Stand-in for Minecraft's generated item model; it adds no side faces.
package net.minecraft.client.resources.model.cuboid;

import net.minecraft.client.renderer.block.dispatch.BlockModelRotation;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.neoforged.neoforge.client.model.ExtraFaceData;

public final class ItemModelGenerator {

    private ItemModelGenerator() {
    }

    /**
     * Adds nothing; Minecraft bakes edge quads from the sprite's opaque pixels.
     */
    public static void bakeSideFaces(QuadCollection.Builder builder, ModelBaker.Interner interner,
                                     BlockModelRotation rotation, BakedQuad.MaterialInfo material,
                                     ExtraFaceData extraData) {
    }
}
