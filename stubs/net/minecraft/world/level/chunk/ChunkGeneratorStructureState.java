// Stand-in for Minecraft's ChunkGeneratorStructureState: only what cavegame calls.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
