/*
 * Double slab block built like any AlphaBlock from properties and an opacity value. Its only
 * behaviour of its own is that each placement, including one by a piston, passes its level and
 * position to AlphaSlabBlock.mergeOntoSlabBelow.
 */
package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AlphaDoubleSlabBlock extends AlphaBlock {
    public AlphaDoubleSlabBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState,
            boolean movedByPiston) {
        AlphaSlabBlock.mergeOntoSlabBelow(level, pos);
    }
}
