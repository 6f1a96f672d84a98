// Stand-in for Minecraft's Font: only what cavegame calls.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import org.joml.Matrix4f;

public class Font {
    public final int lineHeight = 9;
    /**
     * Counts six per character ("abc" gives 18), and drawInBatch draws nothing, unlike Minecraft's
     * glyph-measuring Font.
     */
    public int width(String text) { return text.length() * 6; }
    public int width(FormattedText text) { return width(text.getString()); }
    public void drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource bufferSource, DisplayMode mode, int backgroundColor, int packedLight) {}
    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }
}
