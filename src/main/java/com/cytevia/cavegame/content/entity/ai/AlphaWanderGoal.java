/*
 * Random stroll at speed 1.0 with about a 1 in 80 chance per tick. The idle-time check is turned
 * off, so the mob keeps wandering even after long inactivity.
 */
package com.cytevia.cavegame.content.entity.ai;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class AlphaWanderGoal extends RandomStrollGoal {

    private static final int ALPHA_WANDER_INTERVAL = 80;
    private static final int ALPHA_HORIZONTAL_RANGE = 6;
    private static final int ALPHA_VERTICAL_RANGE = 3;
    private static final double ALPHA_WANDER_SPEED = 1.0D;

    public AlphaWanderGoal(PathfinderMob mob) {
        super(mob, ALPHA_WANDER_SPEED, ALPHA_WANDER_INTERVAL, false);
    }

    @Override
    protected @Nullable Vec3 getPosition() {
        // Picks a spot within 6 blocks horizontally and 3 vertically. When none is found this
        // returns null, and the stroll does not start that tick.
        return DefaultRandomPos.getPos(this.mob, ALPHA_HORIZONTAL_RANGE, ALPHA_VERTICAL_RANGE);
    }
}
