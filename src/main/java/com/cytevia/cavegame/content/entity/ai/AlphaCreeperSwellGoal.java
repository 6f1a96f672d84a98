/*
 * Creeper goal that chases a living target and controls the creeper's swell direction each tick.
 * It uses two distances. Swelling starts only under 3 blocks with line of sight, but once swelling
 * it continues up to 7 blocks. For example, at 5 blocks a calm creeper keeps chasing while a
 * swelling one keeps inflating. Out of range it deflates and paths toward the target, and while in
 * range it stands still.
 */
package com.cytevia.cavegame.content.entity.ai;

import com.cytevia.cavegame.content.entity.AlphaCreeper;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class AlphaCreeperSwellGoal extends Goal {

    private static final float IGNITE_DISTANCE = 3.0F;
    private static final float SUSTAIN_DISTANCE = 7.0F;
    private static final double ALPHA_CHASE_SPEED = 1.0D;
    private static final float LOOK_STEP = 30.0F;
    private static final int INFLATING = 1;
    private static final int DEFLATING = -1;

    private final AlphaCreeper creeper;

    public AlphaCreeperSwellGoal(AlphaCreeper creeper) {
        this.creeper = creeper;
        // Claims movement and looking so that other goals that need either cannot run at the same
        // time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.creeper.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        // Deflates when the goal ends, so losing the target does not leave the creeper swelling.
        this.creeper.setSwellDir(DEFLATING);
        this.creeper.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.creeper.getTarget();
        // The target can become null between canUse and a later tick, so the tick does nothing
        // then.
        if (target == null) {
            return;
        }
        this.creeper.getLookControl().setLookAt(target, LOOK_STEP, LOOK_STEP);
        float distance = this.creeper.distanceTo(target);
        boolean swelling = this.creeper.getSwellDir() > 0;
        boolean inRange = this.creeper.getSensing().hasLineOfSight(target)
                && (swelling ? distance < SUSTAIN_DISTANCE : distance < IGNITE_DISTANCE);
        if (inRange) {
            this.creeper.getNavigation().stop();
            this.creeper.setSwellDir(INFLATING);
        } else {
            this.creeper.setSwellDir(DEFLATING);
            this.creeper.getNavigation().moveTo(target, ALPHA_CHASE_SPEED);
        }
    }
}
