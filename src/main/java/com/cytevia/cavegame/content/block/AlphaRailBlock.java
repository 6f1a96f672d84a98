/*
 * Runs a rail that stands only on a redstone conductor, refuses fluids, and is placed in a fixed
 * default shape. On the server, every neighbour update goes through neighborChanged, which either
 * drops the rail because its support is gone or passes on to updateState. updateState asks
 * BaseRailBlock to recompute the shape only when the changed neighbour's block type is a signal
 * source and exactly three horizontal sides have a rail at the same level or one block up or down.
 * The outline height follows the current SHAPE: slopes are taller than flat rails.
 */
package com.cytevia.cavegame.content.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Plain rail without curves: it needs a redstone conductor beneath it, never holds water, and
 * re-links when a signal source changes next to a three-way junction.
 */
public class AlphaRailBlock extends BaseRailBlock implements AlphaOpacity {
    public static final MapCodec<AlphaRailBlock> CODEC = simpleCodec(AlphaRailBlock::new);
    public static final EnumProperty<RailShape> SHAPE = BlockStateProperties.RAIL_SHAPE;

    private static final int ALPHA_OPACITY = 0;
    /**
     * updateState re-links only on exactly this many connected sides: rails to the north, east and
     * west give 3 and re-link, while rails on all four sides give 4 and do not.
     */
    private static final int RELINK_CONNECTIONS = 3;
    private static final boolean ALPHA_ALWAYS_RELINKS = true;
    /**
     * Heights are in sixteenths of a block, so a flat rail is 2/16 tall and a slope is 10/16 tall.
     */
    private static final double FLAT_HEIGHT = 2.0;
    private static final double SLOPE_HEIGHT = 10.0;
    private static final boolean CURVES_ALLOWED = false;

    private static final VoxelShape FLAT_SHAPE = column(16.0, 0.0, FLAT_HEIGHT);
    private static final VoxelShape SLOPE_SHAPE = column(16.0, 0.0, SLOPE_HEIGHT);

    public AlphaRailBlock(BlockBehaviour.Properties properties) {
        super(CURVES_ALLOWED, properties);
        // WATERLOGGED comes from BaseRailBlock, and it starts false because liquids are never
        // accepted.
        this.registerDefaultState(
                this.stateDefinition.any()
                        .setValue(SHAPE, RailShape.NORTH_SOUTH)
                        .setValue(WATERLOGGED, false)
        );
    }

    @Override
    protected MapCodec<AlphaRailBlock> codec() {
        return CODEC;
    }

    @Override
    public int alphaOpacity() {
        return ALPHA_OPACITY;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // WATERLOGGED has to be declared here because the constructor sets it, and setting a
        // property the state definition lacks throws.
        builder.add(SHAPE, WATERLOGGED);
    }

    @Override
    public EnumProperty<RailShape> getShapeProperty() {
        return SHAPE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only the four ascending shapes count as slopes; every flat shape shares one box.
        return state.getValue(SHAPE).isSlope() ? SLOPE_SHAPE : FLAT_SHAPE;
    }

    /** Rails are placed in their default state; neighbours re-link them afterwards. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState();
    }

    /** Rails never take water, though the waterlogged property stays. */
    @Override
    public boolean canPlaceLiquid(@Nullable LivingEntity user, BlockGetter level, BlockPos pos, BlockState state, Fluid type) {
        return false;
    }

    @Override
    public boolean placeLiquid(LevelAccessor level, BlockPos pos, BlockState state, FluidState fluidState) {
        // Returning false reports that no fluid went in, and the state is left unchanged.
        return false;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Only the block below is checked here; the raised side of a slope is checked only in
        // shouldBreak during neighbour updates.
        return isSupport(level, pos.below());
    }

    /** Drops the rail when it loses its support, otherwise lets it re-link. */
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        // The state check skips positions whose rail was already replaced earlier in the same
        // update chain.
        if (level.isClientSide() || !level.getBlockState(pos).is(this)) {
            return;
        }

        RailShape shape = state.getValue(SHAPE);
        if (shouldBreak(level, pos, shape)) {
            // Items drop first so they are based on the rail's state before removal.
            dropResources(state, level, pos);
            level.removeBlock(pos, movedByPiston);
            return;
        }

        this.updateState(state, level, pos, neighborBlock);
    }

    /** Re-links the rail when a signal source changes next to a three-way junction. */
    protected void updateState(BlockState state, Level level, BlockPos pos, Block neighborBlock) {
        // The neighbour's default state is tested, not its current one, so whether it counts
        // depends only on its block type.
        if (neighborBlock.defaultBlockState().isSignalSource() && potentialConnections(level, pos) == RELINK_CONNECTIONS) {
            // Passing true makes BaseRailBlock recompute the shape from the surrounding rails.
            updateDir(level, pos, state, true);
        }
    }

    /**
     * A missing block below always breaks the rail; an ascending rail also needs a conductor on
     * its named side, e.g. ASCENDING_EAST needs one at pos.east().
     */
    private static boolean shouldBreak(Level level, BlockPos pos, RailShape shape) {
        if (!isSupport(level, pos.below())) {
            return true;
        }
        return switch (shape) {
            case ASCENDING_EAST -> !isSupport(level, pos.east());
            case ASCENDING_WEST -> !isSupport(level, pos.west());
            case ASCENDING_NORTH -> !isSupport(level, pos.north());
            case ASCENDING_SOUTH -> !isSupport(level, pos.south());
            default -> false;
        };
    }

    private static boolean isSupport(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).isRedstoneConductor(level, pos);
    }

    /**
     * Each horizontal side adds at most one, even with rails at several heights there, so the
     * result is 0 to 4.
     */
    private static int potentialConnections(Level level, BlockPos pos) {
        int count = 0;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos side = pos.relative(direction);
            if (isRail(level, side) || isRail(level, side.above()) || isRail(level, side.below())) {
                count++;
            }
        }
        return count;
    }
}
