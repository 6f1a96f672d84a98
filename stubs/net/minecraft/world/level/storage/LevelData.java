// Stand-in for Minecraft's LevelData: only what cavegame calls.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.Difficulty;

public interface LevelData {
    RespawnData getRespawnData();
    long getGameTime();
    long getDayTime();
    Difficulty getDifficulty();
    record RespawnData(GlobalPos globalPos, float yaw, float pitch) {
        public BlockPos pos() { return globalPos.pos(); }
    }
}
