// Stand-in for Minecraft's GameRule: only what cavegame calls.
package net.minecraft.world.level.gamerules;

public record GameRule<T>(String id, T defaultValue) {
}
