// Stand-in for Minecraft's pathfinding node types.
package net.minecraft.world.level.pathfinder;

public enum PathType { LAVA }
