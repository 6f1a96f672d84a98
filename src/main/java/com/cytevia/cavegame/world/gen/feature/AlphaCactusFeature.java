/*
 * Scatters up to ten short cactus columns around the given point: each attempt picks a random air
 * block, rolls a height and stacks cactus only on levels that pass canStayAt, writing without
 * neighbour updates.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

/** Ten random columns of cactus, one to three high. No updates. */
public class AlphaCactusFeature extends AlphaFeature {
    private static final int BLOCK_CACTUS = 81;
    private static final int BLOCK_SAND = 12;
    private static final int ATTEMPTS = 10;

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        for (int i = 0; i < ATTEMPTS; i++) {
            // Each nextInt(8) - nextInt(8) gives an offset from -7 to 7, biased toward zero; the
            // vertical spread is -3 to 3.
            int bx = x + random.nextInt(8) - random.nextInt(8);
            int by = y + random.nextInt(4) - random.nextInt(4);
            int bz = z + random.nextInt(8) - random.nextInt(8);
            if (!world.isAir(bx, by, bz)) {
                continue;
            }
            // The inner roll is 1 to 3, so the height is 1 to 3 with 1 most likely; an inner roll
            // of 1 forces height 1.
            int height = 1 + random.nextInt(random.nextInt(3) + 1);
            for (int dy = 0; dy < height; dy++) {
                if (canStayAt(world, bx, by + dy, bz)) {
                    world.setBlockNoUpdate(bx, by + dy, bz, BLOCK_CACTUS);
                }
            }
        }
        return true;
    }

    /**
     * A level needs all four horizontal neighbours non-solid and cactus or sand directly below.
     */
    private boolean canStayAt(AlphaLevelAdapter world, int x, int y, int z) {
        if (world.isSolid(x - 1, y, z) || world.isSolid(x + 1, y, z)
                || world.isSolid(x, y, z - 1) || world.isSolid(x, y, z + 1)) {
            return false;
        }
        int below = world.getId(x, y - 1, z);
        return below == BLOCK_CACTUS || below == BLOCK_SAND;
    }
}
