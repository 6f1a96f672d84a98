// Stand-in for Minecraft's GameModeSwitcherScreen: only what cavegame calls.
package net.minecraft.client.gui.screens.debug;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.gui.screens.Screen;

public class GameModeSwitcherScreen extends Screen {
    public GameModeSwitcherScreen() { super(GameNarrator.NO_TITLE); }
}
