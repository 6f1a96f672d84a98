// Stand-in for Minecraft's ScreenRectangle: only what cavegame calls.
package net.minecraft.client.gui.navigation;

import org.jspecify.annotations.Nullable;

public record ScreenRectangle(ScreenPosition position, int width, int height) {
    public ScreenRectangle(int x, int y, int width, int height) { this(new ScreenPosition(x, y), width, height); }
    public @Nullable ScreenRectangle intersection(ScreenRectangle other) {
        int left = Math.max(position.x(), other.position.x());
        int top = Math.max(position.y(), other.position.y());
        int right = Math.min(position.x() + width, other.position.x() + other.width);
        int bottom = Math.min(position.y() + height, other.position.y() + other.height);
        return left < right && top < bottom ? new ScreenRectangle(left, top, right - left, bottom - top) : null;
    }
}
