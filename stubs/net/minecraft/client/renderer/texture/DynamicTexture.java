// Stand-in for Minecraft's DynamicTexture: only what cavegame calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import java.util.function.Supplier;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;
    /**
     * The label is ignored here; Minecraft names the GPU texture with it.
     */
    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.pixels = pixels;
        this.texture = new GpuTexture(pixels.getWidth(), pixels.getHeight());
        RenderSystem.getDevice().createCommandEncoder().writeToTexture(texture, pixels, 0, 0, 0, 0, pixels.getWidth(), pixels.getHeight(), 0, 0);
    }
    public NativeImage getPixels() { return pixels; }
}
