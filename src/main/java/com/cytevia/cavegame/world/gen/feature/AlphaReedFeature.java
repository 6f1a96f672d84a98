/*
 * Plants reed columns near a point. Each of 20 attempts picks an air spot at height y with water
 * beside the block beneath it, then builds a column upward wherever canGrowAt allows. Blocks go in
 * bottom up, so once the bottom reed is placed, each higher block passes through the reed-below
 * rule.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

public class AlphaReedFeature extends AlphaFeature {
    private static final int ATTEMPTS = 20;
    private static final int MAX_STACK = 3;

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            final int bx = x + random.nextInt(4) - random.nextInt(4);
            final int bz = z + random.nextInt(4) - random.nextInt(4);
            if (!world.isAir(bx, y, bz)) {
                continue;
            }
            final boolean nearWater = world.isWater(bx - 1, y - 1, bz)
                    || world.isWater(bx + 1, y - 1, bz)
                    || world.isWater(bx, y - 1, bz - 1)
                    || world.isWater(bx, y - 1, bz + 1);
            if (!nearWater) {
                continue;
            }
            // The inner draw gives 1 to 3 and the outer 0 to one less than that, so heights run 2
            // to 4, with 2 the most likely.
            final int height = 2 + random.nextInt(random.nextInt(MAX_STACK) + 1);
            for (int dy = 0; dy < height; dy++) {
                if (canGrowAt(world, bx, y + dy, bz)) {
                    world.setBlockNoUpdate(bx, y + dy, bz, AlphaBlockIds.REED);
                }
            }
        }
        return true;
    }

    /**
     * A spot can take reed if it stands on reed, or on grass or dirt with water beside that ground
     * block.
     */
    private boolean canGrowAt(AlphaLevelAdapter world, int x, int y, int z) {
        final int below = world.getId(x, y - 1, z);
        if (below == AlphaBlockIds.REED) {
            return true;
        }
        if (below != AlphaBlockIds.GRASS && below != AlphaBlockIds.DIRT) {
            return false;
        }
        return world.isWater(x - 1, y - 1, z)
                || world.isWater(x + 1, y - 1, z)
                || world.isWater(x, y - 1, z - 1)
                || world.isWater(x, y - 1, z + 1);
    }
}
