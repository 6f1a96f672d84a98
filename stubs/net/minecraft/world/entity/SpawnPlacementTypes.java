// Stand-in for Minecraft's SpawnPlacementTypes: only what cavegame calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType ON_GROUND = new SpawnPlacementType() {};
}
