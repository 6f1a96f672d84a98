// Stand-in for Minecraft's PlacedFeature: only what cavegame calls.
package net.minecraft.world.level.levelgen.placement;

public record PlacedFeature() {
}
