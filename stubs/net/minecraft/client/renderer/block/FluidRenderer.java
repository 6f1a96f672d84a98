// Stand-in for Minecraft's FluidRenderer: only what cavegame calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class FluidRenderer {
    public void tesselate(BlockAndTintGetter level, BlockPos pos, VertexConsumer buffer, BlockState blockState, FluidState fluidState) {
        getLightCoords(level, pos);
    }
    private int getLightCoords(BlockAndTintGetter level, BlockPos pos) {
        int here = LevelRenderer.getLightCoords(level, pos);
        int above = LevelRenderer.getLightCoords(level, pos.above());
        return LightCoordsUtil.pack(Math.max(LightCoordsUtil.block(here), LightCoordsUtil.block(above)), Math.max(LightCoordsUtil.sky(here), LightCoordsUtil.sky(above)));
    }
}
