/*
 * Rideable pig whose only interaction is mounting once it is saddled. The saddle flag lives in
 * synced entity data so clients see it, and it is saved under the Saddle tag. All sounds come from
 * the adult sounds of the classic pig sound set.
 */
package com.cytevia.cavegame.content.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.pig.PigSoundVariant;
import net.minecraft.world.entity.animal.pig.PigSoundVariants;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class AlphaPig extends AlphaAnimal {
	public static final float WIDTH = 0.9F;
	public static final float HEIGHT = 0.9F;
	public static final float RIDER_ATTACHMENT_HEIGHT = 0.17499995F;

	private static final String SADDLE_TAG = "Saddle";
	/**
	 * Registered against AlphaPig and defined as false in defineSynchedData, which must run before
	 * isSaddled or setSaddled can read or write it.
	 */
	private static final EntityDataAccessor<Boolean> DATA_SADDLED = SynchedEntityData.defineId(AlphaPig.class,
			EntityDataSerializers.BOOLEAN);

	public AlphaPig(EntityType<? extends AlphaPig> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return AlphaAnimal.createAlphaAnimalAttributes(ALPHA_HEALTH);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder entityData) {
		super.defineSynchedData(entityData);
		entityData.define(DATA_SADDLED, false);
	}

	public boolean isSaddled() {
		return this.entityData.get(DATA_SADDLED);
	}

	public void setSaddled(boolean saddled) {
		this.entityData.set(DATA_SADDLED, saddled);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putBoolean(SADDLE_TAG, this.isSaddled());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		// A save without the tag loads as unsaddled.
		this.setSaddled(input.getBooleanOr(SADDLE_TAG, false));
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!this.isSaddled()) {
			return InteractionResult.PASS;
		}

		if (!this.level().isClientSide()) {
			player.startRiding(this);
		}

		return InteractionResult.SUCCESS;
	}

	/**
	 * Takes the adult sounds of the classic set; each sound getter picks one sound out of it.
	 */
	private static PigSoundVariant.PigSoundSet classicSounds() {
		return SoundEvents.PIG_SOUNDS.get(PigSoundVariants.SoundSet.CLASSIC).adultSounds();
	}

	@Override
	protected SoundEvent getAmbientSound() {
		return classicSounds().ambientSound().value();
	}

	@Override
	protected SoundEvent getHurtSound(DamageSource source) {
		return classicSounds().ambientSound().value();
	}

	@Override
	protected SoundEvent getDeathSound() {
		return classicSounds().deathSound().value();
	}
}
