// Stand-in for Minecraft's Orientation: only what cavegame calls.
package net.minecraft.world.level.redstone;

import net.minecraft.core.Direction;

public record Orientation(Direction front, Direction up) {
}
