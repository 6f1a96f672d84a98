// Stand-in for Minecraft's DeltaTracker: only what cavegame calls.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
