// Stand-in for Minecraft's Difficulty: only what cavegame calls.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
