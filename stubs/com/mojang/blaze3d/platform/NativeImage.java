// Stand-in for Minecraft's NativeImage: only what cavegame calls.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * The constructor ignores its zero flag because a Java array always starts zeroed, while in
 * Minecraft the flag decides whether the native buffer is cleared.
 */
public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;
    public NativeImage(int width, int height, boolean zero) { this.width = width; this.height = height; this.pixels = new int[width * height]; }
    public static NativeImage read(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Not an image");
        NativeImage result = new NativeImage(image.getWidth(), image.getHeight(), false);
        image.getRGB(0, 0, result.width, result.height, result.pixels, 0, result.width);
        return result;
    }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height) throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        return y * width + x;
    }
    public int getPixel(int x, int y) { return pixels[index(x, y)]; }
    public void setPixel(int x, int y, int color) { pixels[index(x, y)] = color; }
    public void copyFrom(NativeImage other) {
        if (other.width != width || other.height != height) throw new UnsupportedOperationException("Image formats don't match.");
        System.arraycopy(other.pixels, 0, pixels, 0, pixels.length);
    }
    public boolean isClosed() { return pixels == null; }
    @Override public void close() { pixels = null; }
}
