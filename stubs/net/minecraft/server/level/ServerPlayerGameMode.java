// Stand-in for Minecraft's ServerPlayerGameMode: only what cavegame calls.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    public GameType getGameModeForPlayer() { return gameModeForPlayer; }
    public boolean changeGameModeForPlayer(GameType gameMode) { if (gameMode == gameModeForPlayer) return false; gameModeForPlayer = gameMode; return true; }
}
