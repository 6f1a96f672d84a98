// Stand-in for Minecraft's PrimaryLevelData: only what cavegame calls.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelSettings;

public class PrimaryLevelData implements ServerLevelData {
    private final LevelSettings settings;
    private long gameTime, dayTime;
    private RespawnData respawnData = new RespawnData(new GlobalPos(Level.OVERWORLD, BlockPos.ZERO), 0.0F, 0.0F);
    /**
     * Keeps only the settings; the game's constructor also takes world options and other saved
     * state.
     */
    public PrimaryLevelData(LevelSettings settings) { this.settings = settings; }
    @Override public RespawnData getRespawnData() { return respawnData; }
    @Override public void setSpawn(RespawnData respawnData) { this.respawnData = respawnData; }
    @Override public long getGameTime() { return gameTime; }
    @Override public void setGameTime(long time) { gameTime = time; }
    @Override public long getDayTime() { return dayTime; }
    @Override public void setDayTime(long time) { dayTime = time; }
    @Override public Difficulty getDifficulty() { return settings.difficulty(); }
}
