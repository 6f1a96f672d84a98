// Stand-in for Minecraft's BlockModelResolver: only what cavegame calls.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    public void update(BlockModelRenderState state, BlockState blockState) { state.blockState = blockState; }
}
