// Stand-in for Minecraft's chunk section render layers.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer { CUTOUT }
