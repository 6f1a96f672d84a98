/*
 * Returns a portal position in the given level. It picks the nearest alpha-portal point of
 * interest in a square around the requested position. If there is none, it builds a new portal at
 * the surface there. Building writes a 4-by-5 mossy cobblestone frame around a 2-by-3 interior of
 * portal blocks on the given axis, and clears air on both sides of the portal's plane.
 */
package com.cytevia.cavegame.content.portal;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGamePoiTypes;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Finds or creates the alpha-style portal nearest a requested position, then writes the frame
 * and fills in the portal blocks.
 */
public final class AlphaPortalPlacer {
    /**
     * Half the side of the square that is searched. Hits inside the square are then ranked by
     * squared distance to near, so the closest one wins.
     */
    private static final int SEARCH_RADIUS = 128;
    /**
     * Interior size in blocks. The frame adds one block on every side, so the whole structure
     * spans 4 wide by 5 tall.
     */
    private static final int PORTAL_WIDTH = 2;
    private static final int PORTAL_HEIGHT = 3;

    private AlphaPortalPlacer() {
    }

    /**
     * Locate the closest existing portal POI within {@link #SEARCH_RADIUS} of {@code near},
     * or create a new one. Loads the chunk at {@code near} before the POI lookup.
     */
    public static Optional<BlockPos> findOrCreatePortal(ServerLevel level, BlockPos near, Direction.Axis axis) {
        level.getChunk(near);
        Optional<BlockPos> existing = level.getPoiManager()
                .getInSquare(holder -> holder.is(CaveGamePoiTypes.ALPHA_PORTAL.getKey()), near,
                        SEARCH_RADIUS, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .min(Comparator.comparingDouble(pos -> pos.distSqr(near)));
        if (existing.isPresent()) {
            return existing;
        }
        return Optional.of(createPortal(level, near, axis));
    }

    private static BlockPos createPortal(ServerLevel serverLevel, BlockPos near, Direction.Axis axis) {
        int surfaceY = serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING, near.getX(), near.getZ());
        int maxBase = serverLevel.getMaxY() - (PORTAL_HEIGHT + 2);
        // The base is the surface height, raised to at least one above the world bottom and
        // lowered to at most five below the top. That leaves room for the 3-block interior and the
        // top frame row. For example, with a top of 319, a surface of 318 becomes 314. The bottom
        // frame row sits one block below this base.
        BlockPos baseOrigin = new BlockPos(near.getX(), Math.min(Math.max(surfaceY, serverLevel.getMinY() + 1), maxBase), near.getZ());
        BlockState frame = frameState(serverLevel);
        BlockState portal = CaveGameBlocks.PORTAL.get().defaultBlockState().setValue(AlphaPortalBlock.AXIS, axis);
        // The portal's width runs east for the X axis and north otherwise.
        Direction widthDir = axis == Direction.Axis.X ? Direction.EAST : Direction.NORTH;
        // x runs from -1 to 2 and y from -1 to 3. Cells on those outer values become frame, and
        // the 2-by-3 cells inside become portal.
        for (int x = -1; x <= PORTAL_WIDTH; x++) {
            for (int y = -1; y <= PORTAL_HEIGHT; y++) {
                BlockPos pos = baseOrigin.relative(widthDir, x).above(y);
                boolean isFrame = x == -1 || x == PORTAL_WIDTH || y == -1 || y == PORTAL_HEIGHT;
                if (isFrame) {
                    serverLevel.setBlock(pos, frame, Block.UPDATE_ALL);
                } else {
                    // Portal blocks are set without neighbor or shape updates. This is because the
                    // frame columns beside them are written later in this loop.
                    serverLevel.setBlock(pos, portal, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                }
                // Every frame and portal cell also clears the block directly in front of and
                // behind the plane, so terrain never covers either face of the portal.
                serverLevel.setBlock(pos.relative(widthDir.getClockWise()), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                serverLevel.setBlock(pos.relative(widthDir.getCounterClockWise()), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        // The returned position is the lower corner block of the interior, which is a portal
        // block, not a frame block.
        return baseOrigin;
    }

    private static BlockState frameState(ServerLevel serverLevel) {
        // Inside the alpha level the frame uses this mod's mossy cobblestone; in other levels it
        // uses the vanilla block.
        return serverLevel.dimension() == CaveGameIds.ALPHA_LEVEL
                ? CaveGameBlocks.MOSSY_COBBLESTONE.get().defaultBlockState()
                : Blocks.MOSSY_COBBLESTONE.defaultBlockState();
    }
}
