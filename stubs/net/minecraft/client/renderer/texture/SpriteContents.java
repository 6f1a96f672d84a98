// Stand-in for Minecraft's SpriteContents: only what cavegame calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.Identifier;

public class SpriteContents {
    private final Identifier name;
    private final NativeImage image;
    private final Transparency transparency;
    public SpriteContents(Identifier name, NativeImage image) {
        this.name = name;
        this.image = image;
        boolean transparent = false;
        boolean translucent = false;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++) {
                int alpha = image.getPixel(x, y) >>> 24;
                transparent |= alpha == 0;
                translucent |= alpha > 0 && alpha < 255;
            }
        this.transparency = new Transparency(transparent, translucent);
    }
    public Identifier name() { return name; }
    public int width() { return image.getWidth(); }
    public int height() { return image.getHeight(); }
    public Transparency transparency() { return transparency; }
}
