// Stand-in for Minecraft's block model rotations.
package net.minecraft.client.renderer.block.dispatch;

public enum BlockModelRotation { IDENTITY }
