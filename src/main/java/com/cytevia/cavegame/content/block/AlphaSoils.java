/*
 * Ground checks used for plant survival: plants may root on grass, dirt or farmland, and cactus on
 * sand or on another cactus, which lets cactus stack.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.world.level.block.state.BlockState;

/**
 * The surfaces alpha's plants and cactus may root on.
 */
public final class AlphaSoils {
    private AlphaSoils() {
    }

    public static boolean supportsPlants(BlockState groundState) {
        return groundState.is(CaveGameBlocks.GRASS.get())
                || groundState.is(CaveGameBlocks.DIRT.get())
                || groundState.is(CaveGameBlocks.FARMLAND.get());
    }

    public static boolean supportsCactus(BlockState groundState) {
        return groundState.is(CaveGameBlocks.CACTUS.get()) || groundState.is(CaveGameBlocks.SAND.get());
    }
}
