// Stand-in for Minecraft's CommonComponents: only what cavegame calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
}
