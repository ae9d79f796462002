// Stand-in for Minecraft's packed ARGB colour maths.
package net.minecraft.util;

public final class ARGB {

    private ARGB() {
    }

    public static int alpha(int color) {
        return color >>> 24;
    }

    public static int red(int color) {
        return color >> 16 & 0xFF;
    }

    public static int green(int color) {
        return color >> 8 & 0xFF;
    }

    public static int blue(int color) {
        return color & 0xFF;
    }

    public static int color(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    public static int multiply(int first, int second) {
        return color(alpha(first) * alpha(second) / 255, red(first) * red(second) / 255,
                green(first) * green(second) / 255, blue(first) * blue(second) / 255);
    }

    public static int alphaBlend(int destination, int source) {
        int sourceAlpha = alpha(source);
        int keptAlpha = alpha(destination) * (255 - sourceAlpha) / 255;
        int alpha = sourceAlpha + keptAlpha;
        if (alpha == 0) {
            return 0;
        }
        return color(alpha,
                (red(source) * sourceAlpha + red(destination) * keptAlpha) / alpha,
                (green(source) * sourceAlpha + green(destination) * keptAlpha) / alpha,
                (blue(source) * sourceAlpha + blue(destination) * keptAlpha) / alpha);
    }
}
