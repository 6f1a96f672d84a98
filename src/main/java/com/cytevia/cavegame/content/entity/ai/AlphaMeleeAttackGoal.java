/*
 * Melee goal that chases at speed 1.0 and keeps its path even when the target is unseen. A hit
 * needs the attack timer to be ready, the target within melee reach, and a clear line of sight.
 */
package com.cytevia.cavegame.content.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class AlphaMeleeAttackGoal extends MeleeAttackGoal {

    private static final double ALPHA_CHASE_SPEED = 1.0D;

    public AlphaMeleeAttackGoal(PathfinderMob mob) {
        super(mob, ALPHA_CHASE_SPEED, true);
    }

    @Override
    protected boolean canPerformAttack(LivingEntity target) {
        return this.isTimeToAttack() && this.mob.isWithinMeleeAttackRange(target) && this.mob.getSensing().hasLineOfSight(target);
    }
}
