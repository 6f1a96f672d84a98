// Stand-in for Minecraft's GameNarrator: only what cavegame calls.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class GameNarrator {
    public static final Component NO_TITLE = Component.empty();
}
