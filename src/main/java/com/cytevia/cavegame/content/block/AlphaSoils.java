package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The surfaces alpha's plants and cactus may root on.
 */
public final class AlphaSoils {
    private AlphaSoils() {
    }

    public static boolean supportsPlants(BlockState groundState) {
        return groundState.is((Block) CaveGameBlocks.GRASS.get())
                || groundState.is((Block) CaveGameBlocks.DIRT.get())
                || groundState.is((Block) CaveGameBlocks.FARMLAND.get());
    }

    public static boolean supportsCactus(BlockState groundState) {
        return groundState.is((Block) CaveGameBlocks.CACTUS.get()) || groundState.is((Block) CaveGameBlocks.SAND.get());
    }
}
