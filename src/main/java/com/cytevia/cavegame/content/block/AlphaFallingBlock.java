/*
 * Turns a placed block into a falling entity once the block beneath it stops holding it up.
 * Placement and every neighbour change both schedule the same delayed tick, and only that tick
 * inspects the block below and starts the fall. No state is kept between calls, so each check
 * reads the world as it is at that moment.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/**
 * Sand and gravel: a few ticks after being placed or disturbed, falls into air, fire or liquid below.
 */
public class AlphaFallingBlock extends AlphaBlock {
    /**
     * Delay in game ticks between a placement or neighbour change and the check below. It is short
     * enough that a block left hanging drops almost at once.
     */
    private static final int FALL_DELAY = 3;

    public AlphaFallingBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Falling is never decided here; the check is deferred so the block only drops once the
        // scheduled tick runs.
        level.scheduleTick(pos, this, FALL_DELAY);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block,
                                   @Nullable Orientation orientation, boolean movedByPiston) {
        level.scheduleTick(pos, this, FALL_DELAY);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState below = level.getBlockState(pos.below());
        // Air, anything tagged as fire, and any liquid all count as empty. Any other block below
        // leaves the block in place until the next placement or neighbour change schedules another
        // check.
        if (below.isAir() || below.is(BlockTags.FIRE) || below.liquid()) {
            FallingBlockEntity.fall(level, pos, state);
        }
    }
}
