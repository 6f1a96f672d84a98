// Stand-in for Minecraft's Weighted: only what cavegame calls.
package net.minecraft.util.random;

/**
 * No weight check here, unlike Minecraft's Weighted, which throws on a negative weight.
 */
public record Weighted<T>(T value, int weight) {}
