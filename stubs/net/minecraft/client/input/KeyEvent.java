// Stand-in for Minecraft's KeyEvent: only what cavegame calls.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
    public boolean isConfirmation() { return key == 257 || key == 335; }
    public boolean isUp() { return key == 265; }
    public boolean isDown() { return key == 264; }
}
