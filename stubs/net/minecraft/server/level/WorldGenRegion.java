// Stand-in for Minecraft's WorldGenRegion: only what cavegame calls.
package net.minecraft.server.level;

import net.minecraft.world.level.WorldGenLevel;

public abstract class WorldGenRegion implements WorldGenLevel {}
