/*
 * Grows a tree with a trunk of 4 to 6 blocks under a leaf canopy. place rejects spots outside the
 * height range, spaces holding anything but air or leaves, and ground that is not grass or dirt.
 * Only then does it write: it turns the ground to dirt, lays the leaves and finally the trunk.
 * Returns true only after writing.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

public class AlphaTreeFeature extends AlphaFeature {
    private static final int WORLD_HEIGHT = 128;

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        final int trunkHeight = random.nextInt(3) + 4;
        boolean clear = true;
        if (y < 1 || y + trunkHeight + 1 > WORLD_HEIGHT) {
            return false;
        }
        // Clearance width grows with height: margin 0 at the base, 1 along the trunk and 2 over
        // the top three layers.
        for (int cy = y; cy <= y + 1 + trunkHeight; cy++) {
            int margin = 1;
            if (cy == y) {
                margin = 0;
            }
            if (cy >= y + 1 + trunkHeight - 2) {
                margin = 2;
            }
            for (int cx = x - margin; cx <= x + margin && clear; cx++) {
                for (int cz = z - margin; cz <= z + margin && clear; cz++) {
                    if (cy < 0 || cy >= WORLD_HEIGHT) {
                        clear = false;
                        continue;
                    }
                    final int id = world.getId(cx, cy, cz);
                    if (id != AlphaBlockIds.AIR && id != AlphaBlockIds.LEAVES) {
                        clear = false;
                    }
                }
            }
        }
        if (!clear) {
            return false;
        }
        final int ground = world.getId(x, y - 1, z);
        if ((ground != AlphaBlockIds.GRASS && ground != AlphaBlockIds.DIRT) || y >= WORLD_HEIGHT - trunkHeight - 1) {
            return false;
        }
        world.setBlockNoUpdate(x, y - 1, z, AlphaBlockIds.DIRT);

        // The canopy covers the top four layers. layerFromTop runs from -3 to 0, and integer
        // division gives radius 2, 2, 1, 1, so two 5 by 5 layers sit under two 3 by 3 layers.
        for (int ly = y - 3 + trunkHeight; ly <= y + trunkHeight; ly++) {
            final int layerFromTop = ly - (y + trunkHeight);
            final int radius = 1 - layerFromTop / 2;

            for (int lx = x - radius; lx <= x + radius; lx++) {
                final int dx = lx - x;

                for (int lz = z - radius; lz <= z + radius; lz++) {
                    final int dz = lz - z;
                    // Corners are randomly dropped, and always dropped on the top layer
                    if (Math.abs(dx) == radius && Math.abs(dz) == radius && (random.nextInt(2) == 0 || layerFromTop == 0)) {
                        continue;
                    }
                    // Leaves never overwrite solid blocks.
                    if (world.isSolid(lx, ly, lz)) {
                        continue;
                    }
                    world.setBlockNoUpdate(lx, ly, lz, AlphaBlockIds.LEAVES);
                }
            }
        }

        // The trunk goes in after the leaves and replaces any leaves in its column, leaving the
        // top canopy layer as a cap above it.
        for (int ty = 0; ty < trunkHeight; ty++) {
            final int id = world.getId(x, y + ty, z);
            if (id == AlphaBlockIds.AIR || id == AlphaBlockIds.LEAVES) {
                world.setBlockNoUpdate(x, y + ty, z, AlphaBlockIds.LOG);
            }
        }
        return true;
    }
}
