// Stand-in for Minecraft's WorldgenRandom: only what cavegame calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom {
    public static RandomSource seedSlimeChunk(int chunkX, int chunkZ, long levelSeed, long salt) {
        return RandomSource.create(levelSeed + chunkX * chunkX * 4987142 + chunkX * 5947611 + (long) (chunkZ * chunkZ) * 4392871L + chunkZ * 389711 ^ salt);
    }
}
