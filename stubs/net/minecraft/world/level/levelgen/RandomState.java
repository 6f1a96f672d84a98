// Stand-in for Minecraft's RandomState: only what cavegame calls.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
