// Stand-in for Minecraft's fluid model.
package net.minecraft.client.renderer.block;

import java.util.function.ToIntFunction;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.material.Fluid;

public final class FluidModel {

    private FluidModel() {
    }

    public record Unbaked(Material stillMaterial, Material flowingMaterial, Material overlayMaterial,
                          ToIntFunction<Fluid> tint) {
    }
}
