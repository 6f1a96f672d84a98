/*
 * Finds the empty inside of an upright frame of portal-frame blocks near a position and fills it
 * with portal blocks. findEmptyPortalShape tries the preferred axis, then the other, through
 * findAnyShape. findAnyShape gets the bottom-left inside corner from bottomLeft and the width from
 * distanceToFrame along the bottom row. It then gets the height by climbing rows until a side or
 * the inside breaks. A shape with width or height 0 marks a failed search, and createPortalBlocks
 * fills exactly the width by height rectangle the search recorded.
 */
package com.cytevia.cavegame.content.portal;

import com.cytevia.cavegame.CaveGameTags;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * The inside of an upright portal frame of {@link CaveGameTags#PORTAL_FRAME} blocks, 2 to 21
 * wide and 3 to 21 high, which portal blocks may fill.
 */
public final class AlphaPortalShape {
    private static final int MIN_WIDTH = 2;
    private static final int MAX_WIDTH = 21;
    private static final int MIN_HEIGHT = 3;
    private static final int MAX_HEIGHT = 21;

    private final Direction.Axis axis;
    /**
     * Direction from the left side of the frame to the right: WEST on the X axis, SOUTH on the Z
     * axis.
     */
    private final Direction rightDir;
    private final BlockPos bottomLeft;
    private final int width;
    private final int height;
    /**
     * Portal blocks already found inside; findEmptyPortalShape accepts a shape only when this is
     * 0.
     */
    private final int portalBlocks;

    private AlphaPortalShape(Direction.Axis axis, Direction rightDir, BlockPos bottomLeft, int width, int height, int portalBlocks) {
        this.axis = axis;
        this.rightDir = rightDir;
        this.bottomLeft = bottomLeft;
        this.width = width;
        this.height = height;
        this.portalBlocks = portalBlocks;
    }

    /** The empty frame around {@code pos}, tried along the preferred axis first, then the other. */
    public static Optional<AlphaPortalShape> findEmptyPortalShape(BlockGetter level, BlockPos pos, Direction.Axis preferredAxis) {
        Direction.Axis otherAxis = preferredAxis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        for (Direction.Axis axis : new Direction.Axis[] {preferredAxis, otherAxis}) {
            AlphaPortalShape shape = findAnyShape(level, pos, axis);
            // height is above 0 only for a complete frame at least MIN_HEIGHT high, and a frame
            // that already holds portal blocks is passed over, so an already lit frame yields
            // nothing.
            if (shape.height > 0 && shape.portalBlocks == 0) {
                return Optional.of(shape);
            }
        }
        return Optional.empty();
    }

    /** Fills the inside of the frame with portal blocks along the frame's axis. */
    public void createPortalBlocks(Level level) {
        BlockState portal = CaveGameBlocks.PORTAL.get().defaultBlockState().setValue(AlphaPortalBlock.AXIS, axis);
        for (int up = 0; up < height; up++) {
            for (int right = 0; right < width; right++) {
                // UPDATE_KNOWN_SHAPE skips neighbour shape updates, so a new portal block is not
                // checked against a half-filled frame; UPDATE_CLIENTS still sends each change to
                // clients.
                level.setBlock(bottomLeft.above(up).relative(rightDir, right), portal, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            }
        }
    }

    // width and height are 0 when the frame is incomplete
    private static AlphaPortalShape findAnyShape(BlockGetter level, BlockPos pos, Direction.Axis axis) {
        Direction rightDir = axis == Direction.Axis.X ? Direction.WEST : Direction.SOUTH;
        BlockPos bottomLeft = bottomLeft(level, rightDir, pos);
        // A null corner means no frame was found to the left; width counts the empty cells along
        // the bottom row up to the right-hand frame block.
        int width = bottomLeft == null ? 0 : distanceToFrame(level, bottomLeft, rightDir);
        if (width < MIN_WIDTH) {
            return new AlphaPortalShape(axis, rightDir, pos, 0, 0, 0);
        }
        int portalBlocks = 0;
        int height = 0;
        rows:
        for (; height < MAX_HEIGHT; height++) {
            BlockPos rowStart = bottomLeft.above(height);
            if (!isFrame(level.getBlockState(rowStart.relative(rightDir, -1)))
                    || !isFrame(level.getBlockState(rowStart.relative(rightDir, width)))) {
                break;
            }
            for (int right = 0; right < width; right++) {
                BlockState state = level.getBlockState(rowStart.relative(rightDir, right));
                if (!isEmpty(state)) {
                    break rows;
                }
                if (state.is(CaveGameBlocks.PORTAL.get())) {
                    portalBlocks++;
                }
            }
        }
        // The row where climbing stopped must be frame across its whole width, as the top of the
        // frame. Example: a 2-wide opening with three empty rows stops at height 3, and if row 3
        // is all frame the height stays 3, which meets MIN_HEIGHT.
        for (int right = 0; right < width; right++) {
            if (!isFrame(level.getBlockState(bottomLeft.above(height).relative(rightDir, right)))) {
                height = 0;
            }
        }
        return new AlphaPortalShape(axis, rightDir, bottomLeft, width, height < MIN_HEIGHT ? 0 : height, portalBlocks);
    }

    // drops to the floor of the frame, then walks to its left edge
    private static @Nullable BlockPos bottomLeft(BlockGetter level, Direction rightDir, BlockPos pos) {
        // The drop is capped at MAX_HEIGHT blocks, so a position high above any floor does not
        // scan down without end.
        int lowest = pos.getY() - MAX_HEIGHT;
        while (pos.getY() > lowest && isEmpty(level.getBlockState(pos.below()))) {
            pos = pos.below();
        }
        // The corner is one cell short of the left-hand frame block. Example: empty cells at 0 and
        // 1 with frame at 2 give 2, so the corner is 1 cell left of pos. A result of 0, either no
        // frame or frame right at pos, gives null.
        int toEdge = distanceToFrame(level, pos, rightDir.getOpposite()) - 1;
        return toEdge < 0 ? null : pos.relative(rightDir.getOpposite(), toEdge);
    }

    // empty blocks over frame blocks up to a frame block in the given direction, or 0
    private static int distanceToFrame(BlockGetter level, BlockPos pos, Direction direction) {
        // Up to MAX_WIDTH + 1 cells are tested, so a frame at step 21 still returns 21. Every
        // walked cell must stand on a frame block, which is how the bottom edge of the frame is
        // checked.
        for (int i = 0; i <= MAX_WIDTH; i++) {
            BlockPos at = pos.relative(direction, i);
            BlockState state = level.getBlockState(at);
            if (!isEmpty(state)) {
                return isFrame(state) ? i : 0;
            }
            if (!isFrame(level.getBlockState(at.below()))) {
                return 0;
            }
        }
        return 0;
    }

    private static boolean isFrame(BlockState state) {
        return state.is(CaveGameTags.PORTAL_FRAME);
    }

    /**
     * Fire and existing portal blocks count as empty, so a frame can be measured while it burns or
     * after it is lit.
     */
    private static boolean isEmpty(BlockState state) {
        return state.isAir() || state.is(BlockTags.FIRE) || state.is(CaveGameBlocks.PORTAL.get());
    }
}
