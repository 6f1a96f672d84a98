// Stand-in for Minecraft's GpuTexture: only what cavegame calls.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.platform.NativeImage;

public class GpuTexture {
    private final NativeImage image;
    public GpuTexture(int width, int height) { this.image = new NativeImage(width, height, true); }
    public NativeImage image() { return image; }
}
