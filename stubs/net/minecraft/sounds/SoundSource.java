// Stand-in for Minecraft's SoundSource: only what cavegame calls.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, HOSTILE, NEUTRAL, PLAYERS }
