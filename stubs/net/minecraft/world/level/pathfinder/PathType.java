// Stand-in for Minecraft's PathType: only what cavegame calls.
package net.minecraft.world.level.pathfinder;

public enum PathType { OPEN, WATER, LAVA }
