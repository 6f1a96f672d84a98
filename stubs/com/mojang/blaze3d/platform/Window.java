// Stand-in for Minecraft's Window: only what cavegame calls.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private final int guiScale;
    public Window(int width, int height) {
        // Always the largest fitting scale; Minecraft's GUI scale setting is ignored.
        int scale = 1;
        while (scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        this.width = width; this.height = height; this.guiScale = scale;
    }
    public int getGuiScaledWidth() { return (width + guiScale - 1) / guiScale; }
    public int getGuiScaledHeight() { return (height + guiScale - 1) / guiScale; }
}
