// Stand-in for Minecraft's statistic: a stat type applied to a value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
