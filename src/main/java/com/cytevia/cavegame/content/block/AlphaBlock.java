/*
 * Base block that stores a fixed opacity value per block. Its static helpers classify any block
 * state: alphaOpacityOf gives 0 for air, the stored value for AlphaOpacity blocks and 255 for all
 * other blocks, and blocksGrassLight decides whether a block counts as covering grass.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AlphaBlock extends Block implements AlphaOpacity {

    private final int alphaOpacity;

    public AlphaBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties);
        this.alphaOpacity = alphaOpacity;
    }

    @Override
    public int alphaOpacity() {
        return alphaOpacity;
    }

    /**
     * Blocks from outside this hierarchy count as fully opaque (255), so foreign blocks are never
     * treated as transparent.
     */
    public static int alphaOpacityOf(BlockState state) {
        if (state.isAir()) {
            return 0;
        }
        return state.getBlock() instanceof AlphaOpacity holder ? holder.alphaOpacity() : 255;
    }

    /**
     * Returns false for air, plant and reed blocks, and the listed thin or non-solid blocks; every
     * other block, including foreign ones, counts as blocking.
     */
    public static boolean blocksGrassLight(BlockState state) {
        if (state.isAir()) {
            return false;
        }
        Block block = state.getBlock();
        if (block instanceof AlphaPlantBlock || block instanceof AlphaReedBlock) {
            return false;
        }
        return !state.is(CaveGameBlocks.TORCH.get())
                && !state.is(CaveGameBlocks.REDSTONE_TORCH.get())
                && !state.is(CaveGameBlocks.REDSTONE_WIRE.get())
                && !state.is(CaveGameBlocks.LEVER.get())
                && !state.is(CaveGameBlocks.BUTTON.get())
                && !state.is(CaveGameBlocks.LADDER.get())
                && !state.is(CaveGameBlocks.RAIL.get())
                && !state.is(CaveGameBlocks.SNOW_LAYER.get())
                && !state.is(CaveGameBlocks.FIRE.get())
                && !state.is(CaveGameBlocks.PORTAL.get());
    }
}
