// Stand-in for Minecraft's WritableLevelData: only what cavegame calls.
package net.minecraft.world.level.storage;

public interface WritableLevelData extends LevelData {
    void setSpawn(RespawnData respawnData);
}
