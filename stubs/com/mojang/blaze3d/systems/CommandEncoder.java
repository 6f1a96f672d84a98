// Stand-in for Minecraft's CommandEncoder: only what cavegame calls.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.textures.GpuTexture;

public interface CommandEncoder {
    /**
     * Here mipLevel and layer are ignored, unlike in Minecraft.
     */
    default void writeToTexture(GpuTexture texture, NativeImage image, int mipLevel, int layer, int x, int y, int width, int height, int sourceX, int sourceY) {
        for (int j = 0; j < height; j++)
            for (int i = 0; i < width; i++) texture.image().setPixel(x + i, y + j, image.getPixel(sourceX + i, sourceY + j));
    }
}
