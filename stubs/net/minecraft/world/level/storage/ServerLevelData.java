// Stand-in for Minecraft's ServerLevelData: only what cavegame calls.
package net.minecraft.world.level.storage;

public interface ServerLevelData extends WritableLevelData {
    void setGameTime(long time);
    void setDayTime(long time);
}
