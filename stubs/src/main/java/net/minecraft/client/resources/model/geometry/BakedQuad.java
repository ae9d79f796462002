// Stand-in for Minecraft's baked quad.
package net.minecraft.client.resources.model.geometry;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Holds no vertices, unlike Minecraft's quad.
 */
public record BakedQuad(Direction direction, MaterialInfo materialInfo) {

    public record MaterialInfo(TextureAtlasSprite sprite, ChunkSectionLayer layer, RenderType itemRenderType,
                               int tintColor, boolean shade, int lightEmission, boolean ambientOcclusion) {
    }
}
