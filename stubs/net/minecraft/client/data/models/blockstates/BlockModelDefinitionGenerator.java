// Stand-in for Minecraft's BlockModelDefinitionGenerator: only what cavegame calls.
package net.minecraft.client.data.models.blockstates;

import net.minecraft.world.level.block.Block;

public interface BlockModelDefinitionGenerator {
    Block block();
}
