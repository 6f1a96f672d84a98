/*
 * Ranged monster that fires AlphaArrow shots at its target through the attack goal it adds, and
 * calls burnInDaylight on every AI step. shootArrowAt builds the arrow from the skeleton's own
 * position, aims above the target to allow for drop, plays the bow sound and adds the arrow to the
 * level.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaSkeletonAttackGoal;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class AlphaSkeleton extends AlphaMonster {
	public static final float ALPHA_MOVE_SPEED = 0.5F;
	public static final float WIDTH = 0.6F;
	public static final float HEIGHT = 1.8F;

	private static final double ALPHA_ATTACK_DAMAGE = 2.0;
	private static final float ALPHA_ARROW_POWER = 0.6F;
	private static final float ALPHA_ARROW_SPREAD = 12.0F;
	private static final double ARROW_SPAWN_HEIGHT = 0.9;
	private static final float ARROW_AIM_DROP = 0.2F;
	private static final float ARROW_AIM_RISE = 0.2F;
	private static final float BOW_PITCH_SPREAD = 0.4F;
	private static final float BOW_PITCH_BASE = 0.8F;

	public AlphaSkeleton(EntityType<? extends AlphaSkeleton> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return AlphaMonster.createAlphaMonsterAttributes(ALPHA_MOVE_SPEED, ALPHA_ATTACK_DAMAGE);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.goalSelector.addGoal(ATTACK_PRIORITY, new AlphaSkeletonAttackGoal(this));
	}

	@Override
	public void aiStep() {
		// Runs before the base AI step each time.
		this.burnInDaylight();
		super.aiStep();
	}

	public void shootArrowAt(LivingEntity target) {
		AlphaArrow arrow = new AlphaArrow(this.level(), this);
		// Keeps the arrow's starting X and Z, but sets its height to 0.9 above the skeleton's
		// feet.
		arrow.setPos(arrow.getX(), this.getY() + ARROW_SPAWN_HEIGHT, arrow.getZ());
		double dx = target.getX() - this.getX();
		double dz = target.getZ() - this.getZ();
		// Aims 0.2 below the target's eyes, measured from the arrow's new height.
		double dy = target.getEyeY() - ARROW_AIM_DROP - arrow.getY();
		// The extra lift grows with horizontal distance: a target 10 blocks away makes the
		// skeleton aim 2 blocks higher.
		float arc = Mth.sqrt((float) (dx * dx + dz * dz)) * ARROW_AIM_RISE;
		// The pitch is 1 divided by a value from 0.8 to 1.2, so it varies between about 0.83 and
		// 1.25.
		this.level().playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.HOSTILE,
				1.0F, 1.0F / (this.random.nextFloat() * BOW_PITCH_SPREAD + BOW_PITCH_BASE));
		arrow.shoot(dx, dy + arc, dz, ALPHA_ARROW_POWER, ALPHA_ARROW_SPREAD);
		this.level().addFreshEntity(arrow);
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return SoundEvents.SKELETON_AMBIENT;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.SKELETON_HURT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.SKELETON_HURT;
	}
}
