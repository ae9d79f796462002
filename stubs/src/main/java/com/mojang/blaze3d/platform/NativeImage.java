// Stand-in for Mojang's native image: ARGB pixels in memory, read from PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {

    private final int width;
    private final int height;
    private int[] pixels;

    /**
     * The clear flag is ignored, since a new Java array always starts zeroed, while the real image
     * zeroes its native memory only when clear is true.
     */
    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Not a readable image");
        }
        NativeImage read = new NativeImage(image.getWidth(), image.getHeight(), false);
        image.getRGB(0, 0, read.width, read.height, read.pixels, 0, read.width);
        return read;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int color) {
        pixels[y * width + x] = color;
    }

    public void copyFrom(NativeImage other) {
        System.arraycopy(other.pixels, 0, pixels, 0, Math.min(pixels.length, other.pixels.length));
    }

    @Override
    public void close() {
        pixels = null;
    }
}
