/*
 * Ranged skeleton goal that runs every tick while the skeleton has a living target. Each tick it
 * looks at the target and counts the cooldown down. If the target is 10 or more blocks away or out
 * of sight, it paths toward it. In range it sometimes drifts to a nearby random spot and shoots
 * whenever the cooldown has reached zero. The cooldown is then set to 30, which gives one arrow
 * about every 30 ticks.
 */
package com.cytevia.cavegame.content.entity.ai;

import com.cytevia.cavegame.content.entity.AlphaSkeleton;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class AlphaSkeletonAttackGoal extends Goal {

    private static final float ALPHA_BOW_RANGE = 10.0F;
    private static final int ALPHA_BOW_COOLDOWN = 30;
    private static final double ALPHA_CHASE_SPEED = 1.0D;
    private static final float LOOK_STEP = 30.0F;

    private static final int ALPHA_WANDER_INTERVAL = 80;
    private static final int ALPHA_HORIZONTAL_RANGE = 6;

    private static final int ALPHA_VERTICAL_RANGE = 3;

    private final AlphaSkeleton skeleton;
    /**
     * Ticks left until the next shot. It starts at 0, so the first in-range tick fires. It is not
     * reset in stop, so it carries over between activations.
     */
    private int cooldown;

    public AlphaSkeletonAttackGoal(AlphaSkeleton skeleton) {
        this.skeleton = skeleton;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.skeleton.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void stop() {
        this.skeleton.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.skeleton.getTarget();
        if (target == null) {
            return;
        }
        this.skeleton.getLookControl().setLookAt(target, LOOK_STEP, LOOK_STEP);
        if (this.cooldown > 0) {
            // Counts down even while out of range, so a skeleton that closes in after a long chase
            // can shoot at once.
            this.cooldown--;
        }
        boolean inRange = this.skeleton.distanceTo(target) < ALPHA_BOW_RANGE
                && this.skeleton.getSensing().hasLineOfSight(target);
        if (!inRange) {
            this.skeleton.getNavigation().moveTo(target, ALPHA_CHASE_SPEED);
            return;
        }
        // About a 1 in 80 chance per tick of repositioning within 6 blocks horizontally and 3
        // vertically, while still shooting.
        if (this.skeleton.getRandom().nextInt(ALPHA_WANDER_INTERVAL) == 0) {
            Vec3 drift = DefaultRandomPos.getPos(this.skeleton, ALPHA_HORIZONTAL_RANGE, ALPHA_VERTICAL_RANGE);
            // The random position helper can return null when it finds no spot, and then the
            // skeleton stays put.
            if (drift != null) {
                this.skeleton.getNavigation().moveTo(drift.x, drift.y, drift.z, ALPHA_CHASE_SPEED);
            }
        }
        if (this.cooldown <= 0) {
            this.skeleton.shootArrowAt(target);
            this.cooldown = ALPHA_BOW_COOLDOWN;
        }
    }
}
