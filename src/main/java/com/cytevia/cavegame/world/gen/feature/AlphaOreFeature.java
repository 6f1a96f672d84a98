/*
 * Places an ore vein by sweeping a chain of ellipsoids along a random line segment and turning
 * stone inside them into blockId, leaving every other block alone. The segment is centred at x +
 * 8, z + 8. Each of its size + 1 steps draws a fresh spread, so thickness varies randomly while
 * swelling toward the middle.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

import net.minecraft.util.Mth;

public class AlphaOreFeature extends AlphaFeature {

    private final int blockId;
    private final int size;

    public AlphaOreFeature(final int blockId, final int size) {
        this.blockId = blockId;
        this.size = size;
    }

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        // The angle lies in [0, π), and the ends sit sin or cos times size / 8 either side of the
        // centre; size 16 puts them up to 2 blocks out.
        final float angle = random.nextFloat() * (float) Math.PI;
        final double startX = x + 8 + Mth.sin(angle) * size / 8.0F;
        final double endX = x + 8 - Mth.sin(angle) * size / 8.0F;
        final double startZ = z + 8 + Mth.cos(angle) * size / 8.0F;
        final double endZ = z + 8 - Mth.cos(angle) * size / 8.0F;
        // Both ends sit 2 to 4 blocks above y, chosen independently, so the vein can tilt.
        final double startY = y + random.nextInt(3) + 2;
        final double endY = y + random.nextInt(3) + 2;

        for (int step = 0; step <= size; step++) {
            final double centerX = startX + (endX - startX) * step / size;
            final double centerY = startY + (endY - startY) * step / size;
            final double centerZ = startZ + (endZ - startZ) * step / size;
            final double spread = random.nextDouble() * size / 16.0;
            // These are diameters, halved below. sin is 0 at the ends and 1 midway, so with spread
            // 0.5 the diameter grows from 1.5 at the ends to 2.0 in the middle.
            final double radiusH = (Mth.sin(step * (float) Math.PI / size) + 1.0F) * spread + 1.0;
            final double radiusV = (Mth.sin(step * (float) Math.PI / size) + 1.0F) * spread + 1.0;

            for (int bx = (int) (centerX - radiusH / 2.0); bx <= (int) (centerX + radiusH / 2.0); bx++) {
                for (int by = (int) (centerY - radiusV / 2.0); by <= (int) (centerY + radiusV / 2.0); by++) {
                    for (int bz = (int) (centerZ - radiusH / 2.0); bz <= (int) (centerZ + radiusH / 2.0); bz++) {
                        // Offsets are measured from block centres and scaled by the
                        // half-diameters, so a sum of squares under 1 means inside the ellipsoid.
                        final double dx = (bx + 0.5 - centerX) / (radiusH / 2.0);
                        final double dy = (by + 0.5 - centerY) / (radiusV / 2.0);
                        final double dz = (bz + 0.5 - centerZ) / (radiusH / 2.0);
                        // Only replaces stone
                        if (dx * dx + dy * dy + dz * dz < 1.0 && world.getId(bx, by, bz) == AlphaBlockIds.STONE) {
                            world.setBlockNoUpdate(bx, by, bz, blockId);
                        }
                    }
                }
            }
        }
        return true;
    }
}
