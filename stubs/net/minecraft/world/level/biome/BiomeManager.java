// Stand-in for Minecraft's BiomeManager: only what cavegame calls.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
