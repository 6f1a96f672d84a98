/*
 * Sheep that loses its wool the first time a living entity hurts it, dropping one to three wool
 * items. The sheared flag sits in synced entity data, starts false and is saved under the Sheared
 * tag. It gates hurtServer, so each sheep drops wool only once. Every sound it makes is the sheep
 * ambient sound.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class AlphaSheep extends AlphaAnimal {
	public static final float WIDTH = 0.9F;
	public static final float HEIGHT = 1.3F;

	private static final String SHEARED_TAG = "Sheared";
	private static final int MIN_WOOL_DROPS = 1;
	private static final int WOOL_DROP_SPREAD = 3;
	private static final float WOOL_DROP_HEIGHT = 1.0F;
	private static final double WOOL_UPWARD_MOTION = 0.05;
	private static final double WOOL_HORIZONTAL_MOTION = 0.1;
	/**
	 * Defined as false in defineSynchedData; reads and writes go through isSheared and setSheared.
	 */
	private static final EntityDataAccessor<Boolean> DATA_SHEARED = SynchedEntityData.defineId(AlphaSheep.class,
			EntityDataSerializers.BOOLEAN);

	public AlphaSheep(EntityType<? extends AlphaSheep> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return AlphaAnimal.createAlphaAnimalAttributes(ALPHA_HEALTH);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder entityData) {
		super.defineSynchedData(entityData);
		entityData.define(DATA_SHEARED, false);
	}

	public boolean isSheared() {
		return this.entityData.get(DATA_SHEARED);
	}

	public void setSheared(boolean sheared) {
		this.entityData.set(DATA_SHEARED, sheared);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putBoolean(SHEARED_TAG, this.isSheared());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		// A save without the tag loads as unsheared.
		this.setSheared(input.getBooleanOr(SHEARED_TAG, false));
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
		// Damage without a living source, such as a fall, leaves the wool on. The flag is set and
		// the wool dropped before super runs, so the drop happens whatever the base class then
		// does with the damage.
		if (!this.isSheared() && source.getEntity() instanceof LivingEntity) {
			this.setSheared(true);
			shearWool(level);
		}

		return super.hurtServer(level, source, damage);
	}

	private void shearWool(ServerLevel level) {
		// Ranges from 1 to 3, since nextInt(3) gives 0, 1 or 2.
		int drops = MIN_WOOL_DROPS + this.random.nextInt(WOOL_DROP_SPREAD);
		for (int drop = 0; drop < drops; drop++) {
			// Spawned one block above the sheep. A null result is skipped.
			ItemEntity wool = this.spawnAtLocation(level, new ItemStack(CaveGameItems.WOOL.get()), WOOL_DROP_HEIGHT);
			if (wool != null) {
				Vec3 motion = wool.getDeltaMovement();
				// Each drop gets a horizontal push between -0.1 and 0.1 on X and on Z, plus an
				// extra rise from 0 up to 0.05, which scatters the items.
				wool.setDeltaMovement(motion.x + (this.random.nextFloat() - this.random.nextFloat()) * WOOL_HORIZONTAL_MOTION,
						motion.y + this.random.nextFloat() * WOOL_UPWARD_MOTION,
						motion.z + (this.random.nextFloat() - this.random.nextFloat()) * WOOL_HORIZONTAL_MOTION);
			}
		}
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return SoundEvents.SHEEP_AMBIENT;
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.SHEEP_AMBIENT;
	}

	@Override
	protected SoundEvent getDeathSound() {
		return SoundEvents.SHEEP_AMBIENT;
	}
}
