// Stand-in for Minecraft's FormattedText: only what cavegame calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
