// Stand-in for Minecraft's AbstractTexture: only what cavegame calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTexture;

public abstract class AbstractTexture implements AutoCloseable {
    protected GpuTexture texture;
    public GpuTexture getTexture() { return texture; }
    @Override public void close() { texture = null; }
}
