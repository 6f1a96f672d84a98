package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Alpha stone slab: a bottom half block; set on another slab, the two become a double slab.
 */
public class AlphaSlabBlock extends AlphaBlock {
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);

    public AlphaSlabBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        mergeOntoSlabBelow(level, pos);
    }

    /** Clears {@code pos} and turns the slab below it into a double slab, if there is one. */
    static void mergeOntoSlabBelow(Level level, BlockPos pos) {
        if (level.getBlockState(pos.below()).is(CaveGameBlocks.SLAB.get())) {
            level.removeBlock(pos, false);
            level.setBlockAndUpdate(pos.below(), CaveGameBlocks.DOUBLE_SLAB.get().defaultBlockState());
        }
    }
}
