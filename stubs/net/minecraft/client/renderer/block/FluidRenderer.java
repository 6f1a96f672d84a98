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
        int light = getLightCoords(level, pos);
        float x = pos.getX() & 15, y = (pos.getY() & 15) + fluidState.getHeight(level, pos), z = pos.getZ() & 15;
        // Only one flat top quad with light is sent, while Minecraft also draws the sides and
        // bottom with texture, tint and face culling.
        for (int corner = 0; corner < 4; corner++) buffer.addVertex(x + (corner >> 1), y, z + ((corner + 1) >> 1 & 1)).setLight(light);
    }
    private int getLightCoords(BlockAndTintGetter level, BlockPos pos) {
        int here = LevelRenderer.getLightCoords(level, pos);
        int above = LevelRenderer.getLightCoords(level, pos.above());
        return LightCoordsUtil.pack(Math.max(LightCoordsUtil.block(here), LightCoordsUtil.block(above)), Math.max(LightCoordsUtil.sky(here), LightCoordsUtil.sky(above)));
    }
}
