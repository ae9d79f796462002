// Stand-in for Mojang's quarter-turn rotations.
package com.mojang.math;

public enum Quadrant { R0 }
