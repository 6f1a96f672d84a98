/*
 * Replaces walking step sounds for entities in the alpha dimension with a quieter sound. The sound
 * is taken from the snow layer block above the block walked on when there is one, and otherwise
 * from the block walked on. The vanilla method is cancelled after playing, so it adds no second
 * sound.
 */
package com.cytevia.cavegame.mixin.world.entity;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityStepSoundMixin {
	/**
	 * Volume multiplier; a sound type with volume 1.0 plays at 0.15.
	 */
	private static final float ALPHA_STEP_VOLUME_SCALE = 0.15F;

	@Inject(
		method = "walkingStepSound",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaStepSound(BlockPos onPos, BlockState onState, CallbackInfo callback) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		// A snow layer takes up the space above onPos, so its sound is looked up there.
		BlockState above = self.level().getBlockState(onPos.above());
		SoundType sound = above.is(CaveGameBlocks.SNOW_LAYER.get()) ? above.getSoundType() : onState.getSoundType();
		self.playSound(sound.getStepSound(), sound.getVolume() * ALPHA_STEP_VOLUME_SCALE, sound.getPitch());
		callback.cancel();
	}
}
