// Stand-in for Minecraft's ChatFormatting: only what cavegame calls.
package net.minecraft;

public enum ChatFormatting {
    OBFUSCATED('k'), RESET('r');
    private final String toString;
    ChatFormatting(char code) { this.toString = "\u00a7" + code; }
    @Override public String toString() { return toString; }
}
