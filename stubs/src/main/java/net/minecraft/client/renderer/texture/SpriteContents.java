// Stand-in for Minecraft's sprite contents: a named image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.Identifier;

public class SpriteContents implements AutoCloseable {

    private final NativeImage image;

    /**
     * Drops name and size; Minecraft's keeps both.
     */
    public SpriteContents(Identifier name, FrameSize size, NativeImage image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }
}
