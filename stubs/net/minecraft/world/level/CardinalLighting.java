// Stand-in for Minecraft's CardinalLighting: only what cavegame calls.
package net.minecraft.world.level;

public class CardinalLighting {
    public enum Type { DEFAULT, NETHER }
}
