/*
 * Checks that a ripe sapling grown by random ticks becomes a tree, and that over repeated
 * plantings both small and big trees appear. The grow helper plants a sapling on grass and ticks
 * it until its spot holds a log. It then scans a box around it and calls the tree big if a log
 * lies off the trunk column or leaves lie more than two columns out. The test plants saplings in a
 * row along z and stops once it has seen both kinds.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaSaplingBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    /**
     * Half-width of the scanned box around each sapling; the test also spaces saplings 2 * REACH =
     * 24 blocks apart along z.
     */
    private static final int REACH = 12;

    private static boolean log(BlockPos pos) {
        return LEVEL.getBlockState(pos).is(CaveGameBlocks.LOG.get());
    }

    /** Grows a ripe sapling on grass by random ticks; true for a big tree (branches or wide leaves), false for a small one. */
    private static boolean grow(BlockPos sapling) {
        // Grass goes in first so the sapling has ground beneath it. Stage 15 makes the sapling
        // ripe.
        LEVEL.setBlockAndUpdate(sapling.below(), CaveGameBlocks.GRASS.get().defaultBlockState());
        LEVEL.setBlockAndUpdate(sapling, CaveGameBlocks.SAPLING.get().defaultBlockState().setValue(AlphaSaplingBlock.STAGE, 15));
        // A random tick may not grow the tree, so this ticks up to 1000 times and stops as soon as
        // the sapling spot holds a log. The assert below fails if it never does.
        for (int i = 0; i < 1000 && !log(sapling); i++) {
            BlockState state = LEVEL.getBlockState(sapling);
            state.randomTick(LEVEL, sapling, LEVEL.random);
        }
        assertTrue(log(sapling));
        // Trunk height is the run of logs straight up from the sapling spot.
        int trunk = 0;
        while (log(sapling.above(trunk))) {
            trunk++;
        }
        int branches = 0;
        int farLeaves = 0;
        for (int x = -REACH; x <= REACH; x++) {
            for (int z = -REACH; z <= REACH; z++) {
                for (int y = 0; y < 2 * REACH; y++) {
                    BlockPos pos = sapling.offset(x, y, z);
                    // Any log off the central column counts as a branch. Leaves count as far when
                    // their larger horizontal offset exceeds 2; for example, offset (3, 1) gives
                    // max(3, 1) = 3.
                    branches += (x != 0 || z != 0) && log(pos) ? 1 : 0;
                    farLeaves += Math.max(Math.abs(x), Math.abs(z)) > 2 && LEVEL.getBlockState(pos).is(CaveGameBlocks.LEAVES.get()) ? 1 : 0;
                }
            }
        }
        boolean big = branches > 0 || farLeaves > 0;
        // A small tree must have a straight trunk of 4 to 6 logs.
        assertTrue(big || trunk >= 4 && trunk <= 6);
        return big;
    }

    @Test
    void ripeSaplingsGrowSmallTreesAndSometimesBigOnes() {
        boolean small = false;
        boolean big = false;
        // Tries up to 150 saplings, starting at z = -390, each 24 blocks further along z than the
        // last.
        for (int i = 0; i < 150 && !(small && big); i++) {
            boolean grewBig = grow(new BlockPos(-310, 64, -390 + i * 2 * REACH));
            big |= grewBig;
            small |= !grewBig;
        }
        assertTrue(small && big);
    }
}
