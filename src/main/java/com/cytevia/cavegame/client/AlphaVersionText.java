/*
 * Draws a fixed version label in the top-left corner with a shadow. It appears only in the Alpha
 * dimension with the client option on, and is hidden while the debug screen is shown, since the
 * debug text uses the same corner.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.config.CaveGameClientConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class AlphaVersionText {
    private static final Component VERSION = Component.literal("Minecraft Alpha v1.1.2_01");
    private static final int MARGIN = 2;
    /**
     * ARGB opaque white.
     */
    private static final int COLOUR = 0xFFFFFFFF;

    private AlphaVersionText() {
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (!CaveGameHudHandler.inAlphaDimension() || !CaveGameClientConfig.showVersionText()) {
            return;
        }
        if (minecraft.getDebugOverlay().showDebugScreen()) {
            return;
        }
        // The final true asks for a drop shadow behind the text.
        graphics.text(minecraft.font, VERSION, MARGIN, MARGIN, COLOUR, true);
    }
}
