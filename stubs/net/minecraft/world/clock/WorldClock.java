// Stand-in for Minecraft's WorldClock: only what cavegame calls.
package net.minecraft.world.clock;

public record WorldClock() {}
