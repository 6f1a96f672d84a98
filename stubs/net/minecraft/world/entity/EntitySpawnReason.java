// Stand-in for Minecraft's EntitySpawnReason: only what cavegame calls.
package net.minecraft.world.entity;

public enum EntitySpawnReason { NATURAL, SPAWNER, TRIGGERED, LOAD, DIMENSION_TRAVEL }
