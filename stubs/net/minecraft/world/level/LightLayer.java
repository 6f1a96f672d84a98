// Stand-in for Minecraft's LightLayer: only what cavegame calls.
package net.minecraft.world.level;

public enum LightLayer { SKY, BLOCK }
