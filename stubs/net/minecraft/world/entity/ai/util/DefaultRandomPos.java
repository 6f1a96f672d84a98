// Stand-in for Minecraft's DefaultRandomPos: only what cavegame calls.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class DefaultRandomPos {
    private static final int TRIES = 10;
    public static @Nullable Vec3 getPos(PathfinderMob mob, int horizontalRange, int verticalRange) {
        RandomSource random = mob.getRandom();
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < TRIES; i++) {
            // Takes the best of ten raw offsets with no ground, restriction or pathfinding-malus
            // checks, which Minecraft applies to its candidates.
            BlockPos pos = mob.blockPosition().offset(random.nextInt(2 * horizontalRange + 1) - horizontalRange,
                random.nextInt(2 * verticalRange + 1) - verticalRange, random.nextInt(2 * horizontalRange + 1) - horizontalRange);
            float value = mob.getWalkTargetValue(pos);
            if (value > bestValue) { bestValue = value; best = pos; }
        }
        return best == null ? null : Vec3.atBottomCenterOf(best);
    }
}
