// Stand-in for Minecraft's LevelRenderer: only what cavegame calls.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.world.level.BlockAndLightGetter;
import net.minecraft.world.level.LightLayer;

public class LevelRenderer {
    public static int getLightCoords(BlockAndLightGetter level, BlockPos pos) {
        // No emissive check here, while Minecraft gives emissive blocks full brightness first.
        int block = Math.max(level.getBrightness(LightLayer.BLOCK, pos), level.getBlockState(pos).getLightEmission());
        return LightCoordsUtil.pack(block, level.getBrightness(LightLayer.SKY, pos));
    }
}
