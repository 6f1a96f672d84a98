// Stand-in for Minecraft's WorldGenLevel: only what cavegame calls.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
    long getSeed();
}
