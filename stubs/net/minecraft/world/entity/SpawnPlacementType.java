// Stand-in for Minecraft's SpawnPlacementType: only what cavegame calls.
package net.minecraft.world.entity;

public interface SpawnPlacementType {}
