// Stand-in for Minecraft's Gui: only what cavegame calls.
package net.minecraft.client.gui;

public class Gui {
    private int tickCount;
    public void tick() { tickCount++; }
    public int getGuiTicks() { return tickCount; }
}
