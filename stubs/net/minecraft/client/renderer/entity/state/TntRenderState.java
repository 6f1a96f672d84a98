// Stand-in for Minecraft's TntRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.level.block.state.BlockState;

public class TntRenderState extends EntityRenderState {
    public BlockState blockState;
}
