/*
 * Changes the plant rules for mushrooms: they need ground that renders as a full solid block and,
 * on scheduled or random ticks, light no brighter than 13.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AlphaMushroomBlock extends AlphaPlantBlock {
    private static final int MAX_LIGHT = 13;

    public AlphaMushroomBlock(BlockBehaviour.Properties properties, int alphaOpacity, VoxelShape shape) {
        super(properties, alphaOpacity, shape);
    }

    @Override
    protected boolean mayPlaceOn(BlockState groundState) {
        return groundState.isSolidRender();
    }

    @Override
    protected boolean canStay(ServerLevel level, BlockPos pos) {
        // Example: brightness 14 fails, so checkStay in the parent destroys the mushroom with
        // drops.
        return level.getMaxLocalRawBrightness(pos) <= MAX_LIGHT && mayPlaceOn(level.getBlockState(pos.below()));
    }
}
