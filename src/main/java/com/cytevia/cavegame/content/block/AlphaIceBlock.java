/*
 * Turns into still water on a random tick once block light at its position passes a threshold,
 * which this block's own opacity lowers. When a player breaks it, the normal break logic runs
 * first. If something solid or liquid is underneath, flowing water then takes the emptied spot.
 * Faces between two ice blocks are not drawn.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * Alpha ice: melts into water near bright block light and leaves flowing water behind when
 * broken above something solid or liquid.
 */
public class AlphaIceBlock extends AlphaBlock {
    /**
     * Base block-light limit. The effective limit is this value minus the block's opacity.
     */
    private static final int MELT_LIGHT = 11;

    public AlphaIceBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected boolean skipRendering(BlockState state, BlockState adjacentState, Direction direction) {
        // Hides faces shared with other ice so touching ice blocks render as one mass. Any other
        // neighbour falls back to the parent rule.
        return adjacentState.is(this) || super.skipRendering(state, adjacentState, direction);
    }

    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state,
                              @Nullable BlockEntity blockEntity, ItemStack tool) {
        // The parent logic runs first, so drops and break handling happen before the spot is
        // filled with water.
        super.playerDestroy(level, player, pos, state, blockEntity, tool);
        BlockState below = level.getBlockState(pos.below());
        // Over air or any other non-solid, non-liquid block, nothing is placed, so breaking ice
        // over a drop leaves no water.
        if (below.isSolid() || below.liquid()) {
            level.setBlockAndUpdate(pos, CaveGameBlocks.FLOWING_WATER.get().defaultBlockState());
        }
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only block light counts; sky light is ignored. For example, an opacity of 3 would make
        // ice melt at block light 9 or more, since the test is light greater than 11 minus 3.
        if (level.getBrightness(LightLayer.BLOCK, pos) > MELT_LIGHT - alphaOpacity()) {
            level.setBlockAndUpdate(pos, CaveGameBlocks.WATER.get().defaultBlockState());
        }
    }
}
