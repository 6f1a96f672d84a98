/*
 * Fills in the facing property and the direction order that `AlphaAttachedBlock` needs for
 * placement and attachment. It maps each facing to a thin plate drawn against the block the ladder
 * hangs on. The same plate serves as both outline and collision, so the ladder is solid to walk
 * into rather than passable.
 */
package com.cytevia.cavegame.content.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha ladder: a solid plate against the opaque block behind it, facing away from it.
 */
public class AlphaLadderBlock extends AlphaAttachedBlock {
    /**
     * Uses the standard horizontal facing property, returned to the parent through
     * `facingProperty`.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * The four horizontal directions in a fixed order, handed to `AlphaAttachedBlock` through
     * `placementOrder`.
     */
    private static final Direction[] PLACEMENT_ORDER = {
            Direction.NORTH,
            Direction.SOUTH,
            Direction.WEST,
            Direction.EAST
    };

    /**
     * Each plate is 2 pixels thick and sits on the side opposite its facing. For example, a
     * north-facing ladder occupies z from 14 to 16, against the block to its south.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.NORTH, Block.box(0.0, 0.0, 14.0, 16.0, 16.0, 16.0),
            Direction.SOUTH, Block.box(0.0, 0.0, 0.0, 16.0, 16.0, 2.0),
            Direction.WEST, Block.box(14.0, 0.0, 0.0, 16.0, 16.0, 16.0),
            Direction.EAST, Block.box(0.0, 0.0, 0.0, 2.0, 16.0, 16.0));

    public AlphaLadderBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected EnumProperty<Direction> facingProperty() {
        return FACING;
    }

    @Override
    protected Direction[] placementOrder() {
        return PLACEMENT_ORDER;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(facing(state));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision uses the same plate as the outline, so entities are stopped by the ladder's
        // thin slab.
        return SHAPES.get(facing(state));
    }
}
