package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;

/**
 * Horizontal orientation for blocks that turn their front away from an opaque neighbour.
 */
public final class AlphaFacing {

    /** Fallback front when no opaque neighbour decides the facing. */
    public static final Direction DEFAULT_FRONT = Direction.SOUTH;

    private AlphaFacing() {}

    public static boolean isOpaque(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).isSolidRender();
    }

    /** The facing horizontal direction away from a solid neighbour, or {@link #DEFAULT_FRONT}. */
    public static Direction frontAwayFromSolid(LevelReader level, BlockPos pos) {
        // Later checks override earlier ones, so east/west beats north/south: opaque north and
        // west with open south and east gives EAST. Opaque on both opposite sides decides nothing
        // on that axis.
        Direction front = DEFAULT_FRONT;
        if (isOpaque(level, pos.north()) && !isOpaque(level, pos.south())) {
            front = Direction.SOUTH;
        }
        if (isOpaque(level, pos.south()) && !isOpaque(level, pos.north())) {
            front = Direction.NORTH;
        }
        if (isOpaque(level, pos.west()) && !isOpaque(level, pos.east())) {
            front = Direction.EAST;
        }
        if (isOpaque(level, pos.east()) && !isOpaque(level, pos.west())) {
            front = Direction.WEST;
        }
        return front;
    }
}
