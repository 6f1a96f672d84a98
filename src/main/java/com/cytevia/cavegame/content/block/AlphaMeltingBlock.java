/*
 * Removes the block on a random tick whenever block light at its position is above 11, dropping
 * its resources as it goes. Sky light plays no part. The removal step is a separate overridable
 * method, so subclasses can change what melting leaves behind without touching the light test.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Snow that melts away when block light around it rises above 11.
 */
public class AlphaMeltingBlock extends AlphaBlock {
    private static final int MELT_LIGHT = 11;

    public AlphaMeltingBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The test is strictly greater than, so light 12 or more melts the block. Unlike ice, this
        // threshold does not depend on opacity.
        if (level.getBrightness(LightLayer.BLOCK, pos) > MELT_LIGHT) {
            melt(state, level, pos);
        }
    }

    /** Drops what the melted block leaves and removes it. */
    protected void melt(BlockState state, ServerLevel level, BlockPos pos) {
        // Resources are dropped before the block is removed, while the state being dropped from is
        // still known.
        dropResources(state, level, pos);
        level.removeBlock(pos, false);
    }
}
