// Stand-in for Minecraft's StructureSet: only what cavegame calls.
package net.minecraft.world.level.levelgen.structure;

public record StructureSet() {
}
