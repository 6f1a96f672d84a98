/*
 * Stairs built from a bottom slab joined to an upper half on the FACING side. FACING is taken from
 * the placing player's horizontal look, so the tall half lies on the far side from them. getShape
 * picks the shape from a map built once for the four horizontal directions. Explosion resistance
 * is read from a supplied model block on every call rather than stored.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha stairs: a bottom half with a full-height half on the {@link #FACING} side, rising away
 * from the player who placed them; they resist explosions like the block they are made of.
 */
public class AlphaStairsBlock extends AlphaBlock {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    private static final VoxelShape BOTTOM = Block.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    /**
     * Keyed only by the four horizontal directions, which is all HORIZONTAL_FACING can hold. EAST,
     * for example, joins the slab to x 8..16 above it, the east half.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.EAST, Shapes.or(BOTTOM, Block.box(8.0, 8.0, 0.0, 16.0, 16.0, 16.0)),
            Direction.WEST, Shapes.or(BOTTOM, Block.box(0.0, 8.0, 0.0, 8.0, 16.0, 16.0)),
            Direction.SOUTH, Shapes.or(BOTTOM, Block.box(0.0, 8.0, 8.0, 16.0, 16.0, 16.0)),
            Direction.NORTH, Shapes.or(BOTTOM, Block.box(0.0, 8.0, 0.0, 16.0, 16.0, 8.0)));

    /**
     * Resolved on each getExplosionResistance call rather than at construction.
     */
    private final Supplier<Block> modelBlock;

    public AlphaStairsBlock(BlockBehaviour.Properties properties, int alphaOpacity, Supplier<Block> modelBlock) {
        super(properties, alphaOpacity);
        this.modelBlock = modelBlock;
        // EAST is only the default; getStateForPlacement always sets FACING from the player.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.EAST));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The direction the player is facing: a player looking north places NORTH stairs, whose
        // tall half is the north one, away from the player.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.getValue(FACING));
    }

    @Override
    public float getExplosionResistance() {
        // Delegates to the model block, so these stairs resist blasts exactly as much as that
        // block does.
        return modelBlock.get().getExplosionResistance();
    }
}
