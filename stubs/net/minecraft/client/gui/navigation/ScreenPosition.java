// Stand-in for Minecraft's ScreenPosition: only what cavegame calls.
package net.minecraft.client.gui.navigation;

public record ScreenPosition(int x, int y) {
}
