// Stand-in for Minecraft's Unit: only what cavegame calls.
package net.minecraft.util;

public enum Unit { INSTANCE }
