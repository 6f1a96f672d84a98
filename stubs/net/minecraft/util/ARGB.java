// Stand-in for Minecraft's ARGB: only what cavegame calls.
package net.minecraft.util;

public class ARGB {
    public static int alpha(int color) { return color >>> 24; }
    public static int color(int alpha, int red, int green, int blue) { return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255; }
    public static int opaque(int color) { return color | 0xFF000000; }
}
