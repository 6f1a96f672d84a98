// Stand-in for Minecraft's Transparency: only what cavegame calls.
package net.minecraft.client.renderer.texture;

public record Transparency(boolean hasTransparent, boolean hasTranslucent) {
}
