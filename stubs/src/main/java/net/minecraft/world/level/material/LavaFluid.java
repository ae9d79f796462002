// Stand-in for Minecraft's lava.
package net.minecraft.world.level.material;

public abstract class LavaFluid extends FlowingFluid {
}
