// Stand-in for Minecraft's BlockTintSource: only what cavegame calls.
package net.minecraft.client.color.block;

public interface BlockTintSource {
}
