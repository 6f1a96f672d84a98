// Stand-in for Minecraft's KeyMapping: only what cavegame calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int keysym;
    private boolean isDown;
    private int clickCount;
    public KeyMapping(String name, InputConstants.Type type, int keysym) { this.type = type; this.keysym = keysym; }
    public boolean isDown() { return isDown; }
    /**
     * Counts a click on each rising edge, while in Minecraft setDown only sets the state and
     * clicks come from KeyMapping.click.
     */
    public void setDown(boolean down) { if (down && !isDown) clickCount++; isDown = down; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public boolean matches(KeyEvent event) { return type == InputConstants.Type.KEYSYM && event.key() == keysym; }
    public boolean matchesMouse(MouseButtonEvent event) { return type == InputConstants.Type.MOUSE && event.button() == keysym; }
    public Component getTranslatedKeyMessage() { return Component.translatable((type == InputConstants.Type.MOUSE ? "key.mouse." : "key.keyboard.") + keysym); }
}
