// Stand-in for Minecraft's block face directions.
package net.minecraft.core;

public enum Direction { NORTH, SOUTH }
