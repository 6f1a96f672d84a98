/*
 * Scatters one kind of plant around a point. Each of 64 attempts picks a nearby spot and places
 * blockId without updates where the spot is air and canStayWorldgen accepts it. place returns true
 * whether or not anything was placed.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

public class AlphaFlowerPatchFeature extends AlphaFeature {
    private static final int ATTEMPTS = 64;
    private static final int PLANT_MIN_LIGHT = 8;
    private static final int MUSHROOM_MAX_LIGHT = 13;
    private static final int PLANT_LIGHT_RADIUS = 7;
    private static final int MUSHROOM_LIGHT_RADIUS = 1;
    private final int blockId;

    public AlphaFlowerPatchFeature(final int blockId) {
        this.blockId = blockId;
    }

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            // Each offset is the difference of two draws, so x and z range from -7 to 7 and y from
            // -3 to 3, clustered near the centre.
            final int bx = x + random.nextInt(8) - random.nextInt(8);
            final int by = y + random.nextInt(4) - random.nextInt(4);
            final int bz = z + random.nextInt(8) - random.nextInt(8);
            if (world.isAir(bx, by, bz) && canStayWorldgen(world, bx, by, bz)) {
                world.setBlockNoUpdate(bx, by, bz, blockId);
            }
        }
        return true;
    }

    /**
     * Mushrooms need a solid block below and light of at most 13 within radius 1. Anything else
     * needs grass or dirt below and light of at least 8 within radius 7.
     */
    private boolean canStayWorldgen(AlphaLevelAdapter world, int x, int y, int z) {
        final int below = world.getId(x, y - 1, z);
        // Brown and red mushroom ids
        final boolean mushroom = blockId == AlphaBlockIds.BROWN_MUSHROOM || blockId == AlphaBlockIds.RED_MUSHROOM;
        if (mushroom) {
            return world.isSolid(x, y - 1, z) && world.genLight(x, y, z, MUSHROOM_LIGHT_RADIUS) <= MUSHROOM_MAX_LIGHT;
        }
        final boolean soil = below == AlphaBlockIds.GRASS || below == AlphaBlockIds.DIRT;
        return soil && world.genLight(x, y, z, PLANT_LIGHT_RADIUS) >= PLANT_MIN_LIGHT;
    }
}
