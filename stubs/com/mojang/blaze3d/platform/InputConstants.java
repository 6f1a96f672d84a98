// Stand-in for Minecraft's InputConstants: only what cavegame calls.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    private InputConstants() {}
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
