// Stand-in for Minecraft's BlockAndTintGetter: only what cavegame calls.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.BlockAndLightGetter;

public interface BlockAndTintGetter extends BlockAndLightGetter {
}
