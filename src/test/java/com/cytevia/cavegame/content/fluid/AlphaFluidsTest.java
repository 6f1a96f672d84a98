/*
 * Checks how the mod's water and lava behave in a live overworld: how far and how fast each
 * spreads, whether a gap between two sources becomes a source, what lava turns into when water
 * touches it, and how lava sets fires and flows into plants. All tests share one static level, so
 * each works at its own coordinates. Each places blocks through set, advances the game with
 * GAME.tick, and reads fluid or block states back.
 */
package com.cytevia.cavegame.content.fluid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameFluids;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaFluidsTest {
    /**
     * Started once for the class and shared by every test; the tests' x and z coordinates are kept
     * apart so their fluids stay separate.
     */
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    private static final int GROUND = 64;

    /**
     * setBlockAndUpdate fires neighbour updates, which is what lets lava react to adjacent water
     * at once; returning pos lets calls nest, as in set(set(grass).above(), flower).
     */
    private static BlockPos set(BlockPos pos, Supplier<? extends Block> block) {
        LEVEL.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return pos;
    }

    /**
     * isSame treats a fluid's source and flowing forms as one, so either form counts.
     */
    private static boolean has(BlockPos pos, Supplier<? extends Fluid> fluid) {
        return LEVEL.getFluidState(pos).getType().isSame(fluid.get());
    }

    /**
     * Water must be 4 blocks out after 29 ticks, before lava has moved a block; after 129 ticks
     * water ends at amount 1 on the seventh block with none on the eighth, and after 229 lava ends
     * at amount 2 three blocks west with none on the fourth.
     */
    @Test
    void waterRunsSevenBlocksEveryFiveTicksAndLavaThreeEveryThirty() {
        BlockPos water = set(new BlockPos(-390, GROUND, -390), CaveGameBlocks.WATER);
        BlockPos lava = set(new BlockPos(-390, GROUND, -360), CaveGameBlocks.LAVA);
        GAME.tick(29);
        assertTrue(has(water.offset(4, 0, 0), CaveGameFluids.WATER));
        assertFalse(has(lava.east(), CaveGameFluids.LAVA));
        GAME.tick(100);
        assertEquals(1, LEVEL.getFluidState(water.offset(7, 0, 0)).getAmount());
        assertFalse(has(water.offset(8, 0, 0), CaveGameFluids.WATER));
        assertTrue(has(lava.east(), CaveGameFluids.LAVA));
        GAME.tick(100);
        assertEquals(2, LEVEL.getFluidState(lava.offset(-3, 0, 0)).getAmount());
        assertFalse(has(lava.offset(-4, 0, 0), CaveGameFluids.LAVA));
    }

    /**
     * Each pair of sources sits two blocks apart along x, leaving one gap block that is read after
     * 100 ticks.
     */
    @Test
    void waterBetweenTwoSourcesBecomesASourceButLavaNever() {
        BlockPos water = set(new BlockPos(-370, GROUND, -390), CaveGameBlocks.WATER);
        set(water.offset(2, 0, 0), CaveGameBlocks.WATER);
        BlockPos lava = set(new BlockPos(-370, GROUND, -360), CaveGameBlocks.LAVA);
        set(lava.offset(2, 0, 0), CaveGameBlocks.LAVA);
        GAME.tick(100);
        assertTrue(LEVEL.getFluidState(water.offset(1, 0, 0)).isSource());
        // The presence check stops this passing when lava never reached the gap at all.
        assertTrue(has(lava.offset(1, 0, 0), CaveGameFluids.LAVA) && !LEVEL.getFluidState(lava.offset(1, 0, 0)).isSource());
    }

    /**
     * A source, flowing lava at level 2 and flowing lava at level 6 sit 10 blocks apart along z;
     * the source and the level-2 lava must become obsidian and cobblestone before any tick has
     * run.
     */
    @Test
    void lavaTouchedByWaterTurnsToObsidianWhenASourceAndCobblestoneWhenStrong() {
        BlockPos source = set(new BlockPos(-350, GROUND, -390), CaveGameBlocks.LAVA);
        BlockPos strong = source.offset(0, 0, 10);
        BlockPos weak = source.offset(0, 0, 20);
        for (BlockPos lava : new BlockPos[] {strong, weak}) {
            set(lava.offset(1, 0, 0), CaveGameBlocks.WATER);
            // Water goes in first so the lava's own placement update sees it; lava == weak
            // compares references, which works because the loop yields the very objects stored in
            // the array.
            LEVEL.setBlockAndUpdate(lava, CaveGameBlocks.FLOWING_LAVA.get().defaultBlockState().setValue(LiquidBlock.LEVEL, lava == weak ? 6 : 2));
        }
        set(source.above(), CaveGameBlocks.WATER);
        assertTrue(LEVEL.getBlockState(source).is(CaveGameBlocks.OBSIDIAN.get()));
        assertTrue(LEVEL.getBlockState(strong).is(CaveGameBlocks.COBBLESTONE.get()));
        assertTrue(has(weak, CaveGameFluids.LAVA));
        GAME.tick(100);
        assertFalse(has(weak, CaveGameFluids.LAVA));
    }

    @Test
    void lavaLightsFireOnlyBesideFlammableBlocksAndBurnsWhatItFlowsInto() {
        BlockPos lava = set(new BlockPos(-330, GROUND, -390), CaveGameBlocks.LAVA);
        BlockPos planks = set(lava.offset(1, 1, 0), CaveGameBlocks.PLANKS);
        BlockPos bare = set(new BlockPos(-330, GROUND, -370), CaveGameBlocks.LAVA);
        // Random ticks are forced by hand, up to 500 rounds, on the lava with planks diagonally
        // above it and on the bare lava, stopping once fire appears on top of the first.
        for (int i = 0; i < 500 && !LEVEL.getBlockState(lava.above()).is(CaveGameBlocks.FIRE.get()); i++) {
            LEVEL.getBlockState(lava).randomTick(LEVEL, lava, LEVEL.random);
            LEVEL.getBlockState(bare).randomTick(LEVEL, bare, LEVEL.random);
        }
        assertTrue(LEVEL.getBlockState(lava.above()).is(CaveGameBlocks.FIRE.get()));
        assertTrue(LEVEL.getBlockState(planks).is(CaveGameBlocks.PLANKS.get()));
        for (int i = 0; i < 75; i++) {
            // Covers a 5 by 5 by 3 box: i % 5 - 2 and i / 5 % 5 - 2 give x and z offsets from -2
            // to 2, i / 25 gives heights 0 to 2; i = 37 checks bare.above().
            assertFalse(LEVEL.getBlockState(bare.offset(i % 5 - 2, i / 25, i / 5 % 5 - 2)).is(CaveGameBlocks.FIRE.get()));
        }

        BlockPos burnt = set(set(bare.offset(1, -1, 0), CaveGameBlocks.GRASS).above(), CaveGameBlocks.YELLOW_FLOWER);
        BlockPos washed = set(set(new BlockPos(-330, GROUND - 1, -350), CaveGameBlocks.GRASS).above(), CaveGameBlocks.YELLOW_FLOWER);
        set(washed.offset(-1, 0, 0), CaveGameBlocks.WATER);
        GAME.tick(40);
        assertTrue(has(burnt, CaveGameFluids.LAVA) && has(washed, CaveGameFluids.WATER));
        // The flower that lava flowed into leaves no item near it, while the one that water flowed
        // into does.
        assertTrue(LEVEL.getEntities((Entity) null, new AABB(bare).inflate(3.0), e -> e instanceof ItemEntity).isEmpty());
        assertFalse(LEVEL.getEntities((Entity) null, new AABB(washed).inflate(3.0), e -> e instanceof ItemEntity).isEmpty());
    }
}
