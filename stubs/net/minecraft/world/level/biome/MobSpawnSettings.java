// Stand-in for Minecraft's MobSpawnSettings: only what cavegame calls.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new MobSpawnSettings();
}
