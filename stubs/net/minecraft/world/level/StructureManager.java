// Stand-in for Minecraft's StructureManager: only what cavegame calls.
package net.minecraft.world.level;

public class StructureManager {
}
