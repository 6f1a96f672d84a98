/*
 * A sign plate fixed to a wall, storing the horizontal FACING the plate looks out along, away from
 * its wall. FACING selects both the thin outline from a map and the degree angle that
 * signYRotation returns. The supporting wall is the block opposite FACING. On any neighbour
 * change, the server checks that this block is still solid and otherwise destroys the sign with
 * drops.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Sign plate on a wall, facing away from it; drops when the wall behind stops being solid.
 */
public class AlphaWallSignBlock extends AlphaSignBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Each plate is 2 pixels thick and spans heights 4.5 to 12.5, pressed to the side opposite its
     * facing: NORTH lies at z 14..16, the south edge, against a wall to the south.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.NORTH, Block.box(0.0, 4.5, 14.0, 16.0, 12.5, 16.0),
            Direction.SOUTH, Block.box(0.0, 4.5, 0.0, 16.0, 12.5, 2.0),
            Direction.WEST, Block.box(14.0, 4.5, 0.0, 16.0, 12.5, 16.0),
            Direction.EAST, Block.box(0.0, 4.5, 0.0, 2.0, 12.5, 16.0));

    public AlphaWallSignBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public float signYRotation(BlockState state) {
        // toYRot gives SOUTH 0, WEST 90, NORTH 180 and EAST 270 degrees.
        return state.getValue(FACING).toYRot();
    }

    @Override
    public boolean hasPost() {
        return false;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The block behind the plate: a NORTH sign checks the block south of it.
        return level.getBlockState(pos.relative(state.getValue(FACING).getOpposite())).isSolid();
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        if (!level.isClientSide() && !state.canSurvive(level, pos)) {
            // Drops the sign as an item when the wall behind no longer supports it.
            level.destroyBlock(pos, true);
        }
    }
}
