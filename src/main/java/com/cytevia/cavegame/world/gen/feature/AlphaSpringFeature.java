/*
 * Places a fluid source in a stone pocket. The spot needs stone above and below, must itself be
 * air or stone, and needs exactly three stone side neighbours and exactly one air side neighbour.
 * The fluid is then set with updates and a fluid tick is scheduled there. Only a failed above,
 * below or self check returns false; a spot failing the side counts returns true with nothing
 * placed.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

public class AlphaSpringFeature extends AlphaFeature {

    private final int fluidId;

    public AlphaSpringFeature(final int fluidId) {
        this.fluidId = fluidId;
    }

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        if (world.getId(x, y + 1, z) != AlphaBlockIds.STONE) {
            return false;
        }
        if (world.getId(x, y - 1, z) != AlphaBlockIds.STONE) {
            return false;
        }
        final int at = world.getId(x, y, z);
        if (at != AlphaBlockIds.AIR && at != AlphaBlockIds.STONE) {
            return false;
        }
        int stoneWalls = 0;
        if (world.getId(x - 1, y, z) == AlphaBlockIds.STONE) {
            stoneWalls++;
        }
        if (world.getId(x + 1, y, z) == AlphaBlockIds.STONE) {
            stoneWalls++;
        }
        if (world.getId(x, y, z - 1) == AlphaBlockIds.STONE) {
            stoneWalls++;
        }
        if (world.getId(x, y, z + 1) == AlphaBlockIds.STONE) {
            stoneWalls++;
        }
        int openings = 0;
        if (world.isAir(x - 1, y, z)) {
            openings++;
        }
        if (world.isAir(x + 1, y, z)) {
            openings++;
        }
        if (world.isAir(x, y, z - 1)) {
            openings++;
        }
        if (world.isAir(x, y, z + 1)) {
            openings++;
        }
        // Three stone sides plus one air side covers all four neighbours, leaving the fluid a
        // single outlet.
        if (stoneWalls == 3 && openings == 1) {
            world.setBlockWithUpdate(x, y, z, fluidId);
            world.scheduleFluidTick(x, y, z);
        }
        return true;
    }
}
