/*
 * Base for blocks that hang on the side of a solid-render block, such as buttons. Each subclass
 * supplies its facing property and an ordered list of allowed facings. Placement tries the clicked
 * face first, then the first facing in that list that has support, and returns null if none does.
 * A placed block survives only while the block opposite its facing stays solid-render, and it
 * drops itself on the server once that support is gone. It has no collision box.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public abstract class AlphaAttachedBlock extends AlphaBlock {

    /**
     * Allows every direction except DOWN; subclasses may return this or another property from
     * facingProperty().
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create(
            "facing",
            Direction.class,
            face -> face != Direction.DOWN);

    /**
     * Wall-only fallbacks, tried in this order when the clicked face is unusable.
     */
    protected static final Direction[] WALL_PLACEMENT_ORDER = {
            Direction.EAST,
            Direction.WEST,
            Direction.SOUTH,
            Direction.NORTH
    };

    /**
     * Also allows UP, meaning the block stands on the floor with its support below.
     */
    protected static final Direction[] WALL_AND_FLOOR_PLACEMENT_ORDER = {
            Direction.EAST,
            Direction.WEST,
            Direction.SOUTH,
            Direction.NORTH,
            Direction.UP
    };

    protected AlphaAttachedBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    protected abstract EnumProperty<Direction> facingProperty();

    protected abstract Direction[] placementOrder();

    /**
     * A support must render as a full solid block.
     */
    public static boolean isSupport(BlockGetter level, BlockPos supportPos) {
        return level.getBlockState(supportPos).isSolidRender();
    }

    /**
     * The support lies behind the facing: a block facing EAST needs the block at x - 1 (to its
     * west).
     */
    protected static boolean supported(LevelReader level, BlockPos pos, Direction facing) {
        return isSupport(level, pos.relative(facing.getOpposite()));
    }

    protected final Direction facing(BlockState state) {
        return state.getValue(facingProperty());
    }

    /**
     * Hook for subclasses that set extra state from the placement context; the base version only
     * sets the facing.
     */
    protected BlockState attach(BlockState state, Direction facing, BlockPlaceContext context) {
        return state.setValue(facingProperty(), facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(facingProperty());
    }

    /**
     * Empty collision lets entities pass through the attached block.
     */
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return supported(level, pos, facing(state));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Direction clicked = context.getClickedFace();
        // Clicking a side face gives that face as the facing, so the clicked block becomes the
        // support. Faces not in placementOrder, such as UP for a wall-only block, fall through to
        // the fallback loop.
        if (accepts(clicked) && supported(level, pos, clicked)) {
            return attach(defaultBlockState(), clicked, context);
        }
        for (Direction fallback : placementOrder()) {
            if (supported(level, pos, fallback)) {
                return attach(defaultBlockState(), fallback, context);
            }
        }
        // Returning null cancels the placement when no facing has support.
        return null;
    }

    private boolean accepts(Direction facing) {
        for (Direction allowed : placementOrder()) {
            if (allowed == facing) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void neighborChanged(
            BlockState state,
            Level level,
            BlockPos pos,
            Block block,
            @Nullable Orientation orientation,
            boolean movedByPiston) {
        // Runs only on the server, and drops the block as an item when its support no longer
        // qualifies.
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
        }
    }
}
