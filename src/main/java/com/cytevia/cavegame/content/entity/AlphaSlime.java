/*
 * Slime with older behaviour. It starts at size 1, 2 or 4, gives no experience and targets only
 * the nearest player. It drifts sideways from a random strafe set on each jump, which decays on
 * every travel call. On death, remove splits it into four half-size slimes, while convertTo blocks
 * the base split-on-death conversion so that only one split occurs. alphaCanSpawn limits natural
 * spawns to low slime chunks, and the number and spread of landing particles scale with size.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaNearestPlayerTargetGoal;
import com.cytevia.cavegame.registry.CaveGameEntities;

import java.util.List;

import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ConversionParams;
import net.minecraft.world.entity.ConversionType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class AlphaSlime extends Slime implements AlphaSpawnCheck {
	public static final float BASE_SIZE = 0.6F;

	private static final double ALPHA_HEALTH = 1.0;
	private static final int NATURAL_SIZE_EXPONENT_BOUND = 3;
	private static final int SPLIT_COUNT = 4;
	private static final float SPLIT_OFFSET_DIVISOR = 4.0F;
	private static final double SPLIT_RISE = 0.5;
	private static final float FULL_TURN = 360.0F;
	private static final float ALPHA_SOUND_VOLUME = 0.6F;
	private static final int TINY_SIZE = 1;

	private static final long ALPHA_SLIME_CHUNK_SALT = 987234911L;
	private static final int SLIME_CHUNK_CHANCE = 10;
	private static final int SPAWN_ATTEMPT_CHANCE = 10;
	private static final double MAX_SPAWN_HEIGHT = 16.0;

	private static final float ALPHA_REACH_FACTOR = 0.6F;
	private static final int TARGET_PRIORITY = 1;
	private static final int NEARBY_PLAYER_JUMP_DIVISOR = 3;
	private static final int RANDOM_DIRECTION_GOAL_PRIORITY = 3;
	private static final float ALPHA_INPUT_DECAY = 0.98F;

	private static final int LANDING_PARTICLES_PER_SIZE = 8;
	private static final float LANDING_RADIUS_FACTOR = 0.5F;
	private static final float LANDING_SPREAD_SCALE = 0.5F;
	private static final float LANDING_SPREAD_BASE = 0.5F;
	private static final float FULL_CIRCLE = (float) (Math.PI * 2.0);

	public AlphaSlime(EntityType<? extends AlphaSlime> entityType, Level level) {
		super(entityType, level);
		// Shifting 1 left by 0, 1 or 2 gives size 1, 2 or 4.
		this.setSize(1 << this.random.nextInt(NATURAL_SIZE_EXPONENT_BOUND), true);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes()
				.add(Attributes.MAX_HEALTH, ALPHA_HEALTH)
				.add(Attributes.MOVEMENT_SPEED, AlphaMobDefaults.movementSpeed(1.0F))
				.add(Attributes.ATTACK_DAMAGE, 1.0D);
	}

	@Override
	public void setSize(int size, boolean updateHealth) {
		super.setSize(size, updateHealth);
		// Every size change, including the constructor's and each split child's, resets the base
		// movement speed for the new size and zeroes the experience reward.
		this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(AlphaMobDefaults.movementSpeed(this.getSize()));
		this.xpReward = 0;
	}

	@Override
	public boolean shouldDropExperience() {
		return false;
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Clears every target goal the base class added, leaving the nearest-player goal as the
		// only one.
		this.targetSelector.removeAllGoals(goal -> true);
		this.targetSelector.addGoal(TARGET_PRIORITY, new AlphaNearestPlayerTargetGoal(this, false));
		// Drops whatever the base class registered at priority 3 among the movement goals.
		removeGoalsAtPriority(this.goalSelector, RANDOM_DIRECTION_GOAL_PRIORITY);
	}

	private static void removeGoalsAtPriority(GoalSelector selector, int priority) {
		// Matches are collected into a list first, so goals are not removed from the selector
		// while its goal set is being streamed.
		List<Goal> matching = selector.getAvailableGoals().stream()
				.filter(wrapped -> wrapped.getPriority() == priority)
				.map(WrappedGoal::getGoal)
				.toList();
		matching.forEach(selector::removeGoal);
	}

	@Override
	public void tick() {
		super.tick();
		// Copying the target squish straight into squish after the base tick skips any easing
		// between the two.
		this.squish = this.targetSquish;
	}

	@Override
	public void jumpFromGround() {
		super.jumpFromGround();
		// Sets a sideways input in (-1, 1] on every jump.
		this.xxa = 1.0F - this.random.nextFloat() * 2.0F;
	}

	/**
	 * Empty, so the base input step does nothing; travel drives movement from xxa and zza instead.
	 */
	@Override
	protected void applyInput() {
	}

	@Override
	public void travel(Vec3 input) {
		// Sideways and forward inputs shrink by 2% per call, for example 1.0, then 0.98, then
		// 0.9604. The vertical input passes through unchanged.
		this.xxa *= ALPHA_INPUT_DECAY;
		this.zza *= ALPHA_INPUT_DECAY;
		super.travel(new Vec3(this.xxa, input.y, this.zza));
	}

	public void spawnAlphaLandingParticles() {
		int size = this.getSize();
		// Eight particles per size unit, so a size 4 slime makes 32.
		int count = size * LANDING_PARTICLES_PER_SIZE;
		for (int index = 0; index < count; index++) {
			float angle = this.random.nextFloat() * FULL_CIRCLE;
			// Spread runs from 0.5 up to 1.0, so each particle lands between a quarter and half of
			// the size from the centre, at the bottom of the bounding box.
			float spread = this.random.nextFloat() * LANDING_SPREAD_SCALE + LANDING_SPREAD_BASE;
			float offsetX = Mth.sin(angle) * size * LANDING_RADIUS_FACTOR * spread;
			float offsetZ = Mth.cos(angle) * size * LANDING_RADIUS_FACTOR * spread;
			this.level().addParticle(this.getParticleType(), this.getX() + offsetX, this.getBoundingBox().minY,
					this.getZ() + offsetZ, 0.0, 0.0, 0.0);
		}
	}

	@Override
	protected boolean spawnCustomParticles() {
		this.spawnAlphaLandingParticles();
		return true;
	}

	@Override
	protected int getJumpDelay() {
		// The base delay is 10 to 29 ticks.
		int delay = this.random.nextInt(20) + 10;
		// When isDealsDamage is false and a player is within 16 blocks, the delay is cut to a
		// third with integer division; for example, 29 becomes 9.
		return !this.isDealsDamage() && this.level().getNearestPlayer(this, 16.0) != null
				? delay / NEARBY_PLAYER_JUMP_DIVISOR : delay;
	}

	@Override
	public boolean isWithinMeleeAttackRange(LivingEntity target) {
		// Reach scales with size: a size 4 slime hits targets closer than 2.4 blocks.
		return this.distanceTo(target) < ALPHA_REACH_FACTOR * this.getSize();
	}

	@Override
	public void remove(Entity.RemovalReason reason) {
		// Splits only on the server, only for slimes above size 1, and only when dead, so
		// unloading or discarding a live slime does not split it.
		if (this.level() instanceof ServerLevel level && this.getSize() > TINY_SIZE && this.isDeadOrDying()) {
			this.splitLikeAlpha(level);
		}

		super.remove(reason);
	}

	// The vanilla split on death is suppressed; splitLikeAlpha handles splitting instead.
	@Override
	public <T extends Mob> @Nullable T convertTo(EntityType<T> entityType, ConversionParams params,
			EntitySpawnReason spawnReason, ConversionParams.AfterConversion<T> afterConversion) {
		if (params.type() == ConversionType.SPLIT_ON_DEATH) {
			return null;
		}
		return super.convertTo(entityType, params, spawnReason, afterConversion);
	}

	private void splitLikeAlpha(ServerLevel level) {
		int size = this.getSize();
		for (int index = 0; index < SPLIT_COUNT; index++) {
			// index % 2 and index / 2 give the corners (-0.5, -0.5), (0.5, -0.5), (-0.5, 0.5) and
			// (0.5, 0.5), scaled by size / 4. For size 4, the children sit half a block from the
			// centre on each axis.
			float offsetX = (index % 2 - 0.5F) * size / SPLIT_OFFSET_DIVISOR;
			float offsetZ = (index / 2 - 0.5F) * size / SPLIT_OFFSET_DIVISOR;
			AlphaSlime child = CaveGameEntities.SLIME.get().create(level, EntitySpawnReason.TRIGGERED);
			// A failed create skips that child.
			if (child != null) {
				// Halving uses integer division: size 4 gives four size 2 children, and size 2
				// gives four size 1 children.
				child.setSize(size / 2, true);
				// Children appear half a block above the parent with a random yaw.
				child.snapTo(this.getX() + offsetX, this.getY() + SPLIT_RISE, this.getZ() + offsetZ,
						this.random.nextFloat() * FULL_TURN, 0.0F);
				level.addFreshEntity(child);
			}
		}
	}

	@Override
	public boolean alphaCanSpawn(ServerLevel level) {
		// Chunk coordinates of the block the slime stands in.
		int chunkX = SectionPos.blockToSectionCoord(Mth.floor(this.getX()));
		int chunkZ = SectionPos.blockToSectionCoord(Mth.floor(this.getZ()));
		// A chunk qualifies when its seeded roll, built from the world seed and a fixed salt,
		// gives 0 out of 10, which is about one chunk in ten.
		boolean slimeChunk = WorldgenRandom
				.seedSlimeChunk(chunkX, chunkZ, level.getSeed(), ALPHA_SLIME_CHUNK_SALT)
				.nextInt(SLIME_CHUNK_CHANCE) == 0;
		// Size 1 slimes may spawn on peaceful, and larger ones only on other difficulties. Every
		// spawn also needs a one-in-ten roll, a qualifying chunk and a height below 16.
		return (this.getSize() == TINY_SIZE || level.getDifficulty() != Difficulty.PEACEFUL)
				&& this.random.nextInt(SPAWN_ATTEMPT_CHANCE) == 0
				&& slimeChunk
				&& this.getY() < MAX_SPAWN_HEIGHT;
	}

	@Override
	protected float getSoundVolume() {
		return ALPHA_SOUND_VOLUME;
	}

	@Override
	protected boolean doPlayJumpSound() {
		// Size 1 slimes jump silently.
		return this.getSize() > TINY_SIZE;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.SLIME_SQUISH;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.SLIME_SQUISH;
	}

	@Override
	protected SoundEvent getSquishSound() {
		return SoundEvents.SLIME_SQUISH;
	}

	@Override
	protected SoundEvent getJumpSound() {
		return SoundEvents.SLIME_SQUISH;
	}
}
