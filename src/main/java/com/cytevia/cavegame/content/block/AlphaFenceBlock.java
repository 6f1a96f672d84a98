/*
 * Stores four horizontal connection flags that are true only where the neighbour is this same
 * block type. The flags are set for every side when the fence is placed, then updated one side at
 * a time as neighbours change. Survival requires a solid block below that is not another fence, so
 * fences cannot be stacked. Collision extends to one and a half blocks high.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha fence: placed only on a solid block that is not a fence, joins other fences beside it
 * and blocks movement one and a half blocks high.
 */
public class AlphaFenceBlock extends AlphaBlock {
    /**
     * One flag per horizontal side; `SIDES` maps each direction to its flag.
     */
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
    public static final BooleanProperty WEST = BlockStateProperties.WEST;

    /**
     * Only the four horizontal directions are keys, so up and down have no flag. Iteration order
     * does not matter because each side is set independently.
     */
    private static final Map<Direction, BooleanProperty> SIDES = Map.of(
            Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);
    /**
     * Is 24 pixels tall, which is 1.5 blocks. Only collision uses it; the outline shape is not
     * overridden here.
     */
    private static final VoxelShape COLLISION_SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 24.0, 16.0);

    public AlphaFenceBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any()
                .setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(NORTH, EAST, SOUTH, WEST);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        // Both conditions must hold. A fence underneath fails even though it may be solid, which
        // stops fences from stacking.
        return !below.is(this) && below.isSolid();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = defaultBlockState();
        for (Map.Entry<Direction, BooleanProperty> side : SIDES.entrySet()) {
            BlockPos neighbour = context.getClickedPos().relative(side.getKey());
            // Connects only to this exact block, not to other fence-like or solid blocks. Sides
            // facing any other block stay false.
            state = state.setValue(side.getValue(), context.getLevel().getBlockState(neighbour).is(this));
        }
        return state;
    }

    @Override
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos,
                                     Direction directionToNeighbour, BlockPos neighbourPos, BlockState neighbourState, RandomSource random) {
        BooleanProperty side = SIDES.get(directionToNeighbour);
        // Up and down have no entry in `SIDES` and return null, so vertical neighbour changes
        // leave the state unchanged. Example: a fence placed to the east sets `EAST` true, and
        // removing it sets `EAST` false again.
        return side == null ? state : state.setValue(side, neighbourState.is(this));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }
}
