/*
 * Translates between Alpha numeric block ids and block states in both directions. A fixed 256-slot
 * table of deferred block holders is filled when the class loads. The holders are only resolved on
 * the first state or idOf call, which builds the id-to-state array and the block-to-id map
 * together under one lock. Id 0 maps to vanilla air, and idOf checks for air before the map, so no
 * air block needs a map entry.
 */
package com.cytevia.cavegame.world.gen;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Maps Alpha numeric block ids to mod blocks. Blocks without a mapped id return -1 from
 * {@link #idOf(BlockState)}.
 */
public final class AlphaBlockIds {

    public static final int AIR = 0;
    public static final int STONE = 1;
    public static final int GRASS = 2;
    public static final int DIRT = 3;
    public static final int COBBLESTONE = 4;
    public static final int SAPLING = 6;
    public static final int BEDROCK = 7;
    public static final int FLOWING_WATER = 8;
    public static final int WATER = 9;
    public static final int FLOWING_LAVA = 10;
    public static final int LAVA = 11;
    public static final int SAND = 12;
    public static final int GRAVEL = 13;
    public static final int GOLD_ORE = 14;
    public static final int IRON_ORE = 15;
    public static final int COAL_ORE = 16;
    public static final int LOG = 17;
    public static final int LEAVES = 18;
    public static final int YELLOW_FLOWER = 37;
    public static final int ROSE = 38;
    public static final int BROWN_MUSHROOM = 39;
    public static final int RED_MUSHROOM = 40;
    public static final int MOSSY_COBBLESTONE = 48;
    public static final int MOB_SPAWNER = 52;
    public static final int CHEST = 54;
    public static final int DIAMOND_ORE = 56;
    public static final int REDSTONE_ORE = 73;
    public static final int SNOW_LAYER = 78;
    public static final int ICE = 79;
    public static final int CACTUS = 81;
    public static final int CLAY = 82;
    public static final int REED = 83;

    /**
     * Ids must lie in 0..255; state throws ArrayIndexOutOfBoundsException for ids outside that
     * range.
     */
    private static final int TABLE_SIZE = 256;
    /**
     * Slots left null, such as 5, have no block; cache skips them, so state returns null for those
     * ids.
     */
    private static final DeferredBlock<?>[] BY_ID = new DeferredBlock[TABLE_SIZE];
    /**
     * Filled only inside cache, so any reader must call cache first, as idOf does.
     */
    private static final Map<Block, Integer> TO_ID = new HashMap<>();
    /**
     * Null until the first cache call; it is assigned only after every slot has been filled.
     */
    private static BlockState[] stateCache;

    static {
        BY_ID[STONE] = CaveGameBlocks.STONE;
        BY_ID[GRASS] = CaveGameBlocks.GRASS;
        BY_ID[DIRT] = CaveGameBlocks.DIRT;
        BY_ID[COBBLESTONE] = CaveGameBlocks.COBBLESTONE;
        BY_ID[SAPLING] = CaveGameBlocks.SAPLING;
        BY_ID[BEDROCK] = CaveGameBlocks.BEDROCK;
        BY_ID[FLOWING_WATER] = CaveGameBlocks.FLOWING_WATER;
        BY_ID[WATER] = CaveGameBlocks.WATER;
        BY_ID[FLOWING_LAVA] = CaveGameBlocks.FLOWING_LAVA;
        BY_ID[LAVA] = CaveGameBlocks.LAVA;
        BY_ID[SAND] = CaveGameBlocks.SAND;
        BY_ID[GRAVEL] = CaveGameBlocks.GRAVEL;
        BY_ID[GOLD_ORE] = CaveGameBlocks.GOLD_ORE;
        BY_ID[IRON_ORE] = CaveGameBlocks.IRON_ORE;
        BY_ID[COAL_ORE] = CaveGameBlocks.COAL_ORE;
        BY_ID[LOG] = CaveGameBlocks.LOG;
        BY_ID[LEAVES] = CaveGameBlocks.LEAVES;
        BY_ID[YELLOW_FLOWER] = CaveGameBlocks.YELLOW_FLOWER;
        BY_ID[ROSE] = CaveGameBlocks.ROSE;
        BY_ID[BROWN_MUSHROOM] = CaveGameBlocks.BROWN_MUSHROOM;
        BY_ID[RED_MUSHROOM] = CaveGameBlocks.RED_MUSHROOM;
        BY_ID[MOSSY_COBBLESTONE] = CaveGameBlocks.MOSSY_COBBLESTONE;
        BY_ID[MOB_SPAWNER] = CaveGameBlocks.MOB_SPAWNER;
        BY_ID[CHEST] = CaveGameBlocks.CHEST;
        BY_ID[DIAMOND_ORE] = CaveGameBlocks.DIAMOND_ORE;
        BY_ID[REDSTONE_ORE] = CaveGameBlocks.REDSTONE_ORE;
        BY_ID[SNOW_LAYER] = CaveGameBlocks.SNOW_LAYER;
        BY_ID[ICE] = CaveGameBlocks.ICE;
        BY_ID[CACTUS] = CaveGameBlocks.CACTUS;
        BY_ID[CLAY] = CaveGameBlocks.CLAY;
        BY_ID[REED] = CaveGameBlocks.REED;
    }

    private AlphaBlockIds() {}

    /**
     * The first call triggers the lazy build. A mapped id returns its block's default state, never
     * a variant with other property values.
     */
    public static BlockState state(int id) {
        return cache()[id];
    }

    /** Reverse lookup by block; returns -1 for blocks without an Alpha id. */
    public static int idOf(BlockState state) {
        // Checked before the map because any air state counts as id 0, and no air block is ever
        // put into TO_ID.
        if (state.isAir()) return AIR;
        // Called only for its side effect of filling TO_ID; the returned array is not needed here.
        cache();
        Integer id = TO_ID.get(state.getBlock());
        return id == null ? -1 : id;
    }

    /**
     * Synchronized so the tables are built once. DeferredBlock.get resolves the registered block,
     * so the first call must come after block registration.
     */
    private static synchronized BlockState[] cache() {
        BlockState[] cache = stateCache;
        if (cache != null) return cache;
        cache = new BlockState[TABLE_SIZE];
        cache[AIR] = Blocks.AIR.defaultBlockState();
        for (int id = 0; id < TABLE_SIZE; id++) {
            DeferredBlock<?> holder = BY_ID[id];
            if (holder != null) {
                Block block = holder.get();
                cache[id] = block.defaultBlockState();
                TO_ID.put(block, id);
            }
        }
        stateCache = cache;
        return cache;
    }
}
