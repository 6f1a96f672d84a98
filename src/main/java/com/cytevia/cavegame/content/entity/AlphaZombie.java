/*
 * Zombie-shaped alpha monster with move speed 0.5 and attack damage 5, which is more than twice
 * the spider's. It keeps the inherited goals, adds a plain melee goal at the inherited attack
 * priority and plays zombie sounds. On every AI step it first runs the inherited daylight burn and
 * then the normal step.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaMeleeAttackGoal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class AlphaZombie extends AlphaMonster {

    public static final float ALPHA_MOVE_SPEED = 0.5F;
    public static final float WIDTH = 0.6F;
    public static final float HEIGHT = 1.8F;
    private static final double ALPHA_ATTACK_DAMAGE = 5.0D;

    public AlphaZombie(EntityType<? extends AlphaZombie> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AlphaMonster.createAlphaMonsterAttributes(ALPHA_MOVE_SPEED, ALPHA_ATTACK_DAMAGE);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // The attack goal has no light check, unlike the spider's, so this zombie attacks
        // regardless of brightness.
        this.goalSelector.addGoal(ATTACK_PRIORITY, new AlphaMeleeAttackGoal(this));
    }

    @Override
    public void aiStep() {
        // Runs before super.aiStep, so the burn step is applied on every AI step ahead of the rest
        // of the update.
        this.burnInDaylight();
        super.aiStep();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }
}
