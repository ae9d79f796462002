// Stand-in for Minecraft's atlas sprite.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlasSprite {

    /**
     * Stores nothing, unlike Minecraft's sprite.
     */
    protected TextureAtlasSprite(Identifier atlas, SpriteContents contents, int atlasWidth, int atlasHeight,
                                 int x, int y, int padding) {
    }
}
