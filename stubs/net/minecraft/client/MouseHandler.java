// Stand-in for Minecraft's MouseHandler: only what cavegame calls.
package net.minecraft.client;

public class MouseHandler {
    private boolean mouseGrabbed;
    public boolean isMouseGrabbed() { return mouseGrabbed; }
    /**
     * Always grabs. Real MouseHandler skips this while the window lacks focus.
     */
    public void grabMouse() { mouseGrabbed = true; }
    public void releaseMouse() { mouseGrabbed = false; }
}
