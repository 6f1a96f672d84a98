// Stand-in for Minecraft's DoubleHighBlockItem: only what cavegame calls.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class DoubleHighBlockItem extends BlockItem {
    public DoubleHighBlockItem(Block block, Properties properties) { super(block, properties); }
    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        // Always air here; Minecraft uses water where the space above held water.
        context.getLevel().setBlock(context.getClickedPos().above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_KNOWN_SHAPE);
        return super.placeBlock(context, state);
    }
}
