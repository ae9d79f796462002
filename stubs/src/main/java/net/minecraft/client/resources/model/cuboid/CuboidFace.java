// Stand-in for Minecraft's cuboid model face.
package net.minecraft.client.resources.model.cuboid;

public final class CuboidFace {

    private CuboidFace() {
    }

    public record UVs(float minU, float minV, float maxU, float maxV) {
    }
}
