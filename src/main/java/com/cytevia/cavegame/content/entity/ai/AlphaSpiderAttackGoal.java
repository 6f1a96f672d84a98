/*
 * Spider melee goal that adds two things before the normal attack check. In light brighter than
 * 0.5 it has a 1 in 100 chance on each check to drop its target. When 2 to 6 blocks away and on
 * the ground, it has a 1 in 10 chance to leap instead of striking.
 */
package com.cytevia.cavegame.content.entity.ai;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class AlphaSpiderAttackGoal extends AlphaMeleeAttackGoal {

    private static final float DAYLIGHT_BRIGHTNESS = 0.5F;
    private static final int DAYLIGHT_FORGET_CHANCE = 100;
    private static final float LEAP_MIN_DISTANCE = 2.0F;
    private static final float LEAP_MAX_DISTANCE = 6.0F;
    private static final int LEAP_CHANCE = 10;
    private static final double LEAP_SPEED = 0.5D;
    private static final double LEAP_SPEED_SCALE = 0.8D;
    private static final double LEAP_MOMENTUM = 0.2D;
    private static final double LEAP_RISE = 0.4D;

    public AlphaSpiderAttackGoal(PathfinderMob mob) {
        super(mob);
    }

    @Override
    protected void checkAndPerformAttack(LivingEntity target) {
        if (this.mob.getLightLevelDependentMagicValue() > DAYLIGHT_BRIGHTNESS
                && this.mob.getRandom().nextInt(DAYLIGHT_FORGET_CHANCE) == 0) {
            // Forgetting the target here is what ends a chase in daylight, because the
            // continuation check of the target goal ignores light.
            this.mob.setTarget(null);
            return;
        }
        float distance = this.mob.distanceTo(target);
        if (distance > LEAP_MIN_DISTANCE && distance < LEAP_MAX_DISTANCE
                && this.mob.getRandom().nextInt(LEAP_CHANCE) == 0 && this.mob.onGround()) {
            leapAt(target);
            // A leap replaces the normal attack check for that call, so no hit is attempted during
            // the same check.
            return;
        }
        super.checkAndPerformAttack(target);
    }

    private void leapAt(LivingEntity target) {
        // The leap is built from the horizontal unit vector toward the target, scaled by 0.5 * 0.8
        // = 0.4, plus 20% of the current horizontal motion. The vertical speed is a fixed 0.4. For
        // example, with dx 3, dz 4 and no motion, the distance is 5 and the velocity is (0.24,
        // 0.4, 0.32).
        double dx = target.getX() - this.mob.getX();
        double dz = target.getZ() - this.mob.getZ();
        // The caller only leaps above 2 blocks, so in practice this divisor is at least 2.
        float horizontal = Mth.sqrt((float) (dx * dx + dz * dz));
        Vec3 movement = this.mob.getDeltaMovement();
        this.mob.setDeltaMovement(
                dx / horizontal * LEAP_SPEED * LEAP_SPEED_SCALE + movement.x * LEAP_MOMENTUM,
                LEAP_RISE,
                dz / horizontal * LEAP_SPEED * LEAP_SPEED_SCALE + movement.z * LEAP_MOMENTUM
        );
    }
}
