/*
 * Turns sand into clay along a random line segment near the start by sweeping ellipsoids along it,
 * but only when the start block is water; otherwise it places nothing and returns false.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

import net.minecraft.util.Mth;

/**
 * Clay blobs that replace sand, placed only when the start position is water. No updates.
 */
public class AlphaClayFeature extends AlphaFeature {

    private static final int BLOCK_SAND = 12;
    private static final int BLOCK_CLAY = 82;

    private final int size;

    public AlphaClayFeature(int size) {
        this.size = size;
    }

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        if (!world.isWater(x, y, z)) {
            return false;
        }

        // A random angle in [0, π) orients the segment, whose ends lie size/8 either side of (x+8,
        // z+8); size 32 gives a segment 8 blocks long.
        float angle = random.nextFloat() * (float) Math.PI;
        double startX = (double) (x + 8) + Mth.sin(angle) * size / 8.0F;
        double endX = (double) (x + 8) - Mth.sin(angle) * size / 8.0F;
        double startZ = (double) (z + 8) + Mth.cos(angle) * size / 8.0F;
        double endZ = (double) (z + 8) - Mth.cos(angle) * size / 8.0F;
        // Each end lies 2 to 4 blocks above y.
        double startY = y + random.nextInt(3) + 2;
        double endY = y + random.nextInt(3) + 2;

        // Steps run from 0 to size inclusive, so both endpoints get a blob.
        for (int step = 0; step <= size; step++) {
            double centerX = startX + (endX - startX) * step / size;
            double centerY = startY + (endY - startY) * step / size;
            double centerZ = startZ + (endZ - startZ) * step / size;
            double spread = random.nextDouble() * size / 16.0;
            // sin(step·π/size) is 0 at the ends and 1 midway, so the diameter grows from spread+1
            // to 2·spread+1; with size 32, spread is below 2 and the middle diameter below 5.
            double radiusH = (Mth.sin(step * (float) Math.PI / size) + 1.0F) * spread + 1.0;
            double radiusV = (Mth.sin(step * (float) Math.PI / size) + 1.0F) * spread + 1.0;

            // The bounding box of the blob; the int casts truncate toward zero.
            int minX = (int) (centerX - radiusH / 2.0);
            int maxX = (int) (centerX + radiusH / 2.0);
            int minY = (int) (centerY - radiusV / 2.0);
            int maxY = (int) (centerY + radiusV / 2.0);
            int minZ = (int) (centerZ - radiusH / 2.0);
            int maxZ = (int) (centerZ + radiusH / 2.0);

            for (int bx = minX; bx <= maxX; bx++) {
                for (int by = minY; by <= maxY; by++) {
                    for (int bz = minZ; bz <= maxZ; bz++) {
                        // Offsets are normalised by the half-diameters, so a squared sum under 1
                        // means the block centre lies inside the ellipsoid.
                        double dx = (bx + 0.5 - centerX) / (radiusH / 2.0);
                        double dy = (by + 0.5 - centerY) / (radiusV / 2.0);
                        double dz = (bz + 0.5 - centerZ) / (radiusH / 2.0);
                        // Only sand is converted; water, stone and air inside the ellipsoid stay
                        // as they are.
                        if (dx * dx + dy * dy + dz * dz < 1.0
                                && world.getId(bx, by, bz) == BLOCK_SAND) {
                            world.setBlockNoUpdate(bx, by, bz, BLOCK_CLAY);
                        }
                    }
                }
            }
        }
        return true;
    }
}
