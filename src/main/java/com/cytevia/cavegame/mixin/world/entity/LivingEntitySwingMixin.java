/*
 * Alters arm swings in the alpha dimension. Player swings always restart from the beginning, and
 * non-player living entities have the swing call cancelled entirely. Every living entity's swing
 * duration is a fixed eight ticks.
 */
package com.cytevia.cavegame.mixin.world.entity;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntitySwingMixin {
	private static final int ALPHA_SWING_DURATION = 8;

	/**
	 * Written to swingTime before the original swing code runs; for players the injection does not
	 * cancel, so that code continues.
	 */
	private static final int ALPHA_SWING_RESTART = -1;

	// Players always restart their swing; other entities do not swing at all.
	@Inject(
		method = "swing(Lnet/minecraft/world/InteractionHand;Z)V",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaSwing(InteractionHand hand, boolean sendToSwingingEntity, CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		if (self instanceof Player) {
			self.swingTime = ALPHA_SWING_RESTART;
		} else {
			ci.cancel();
		}
	}

	@Inject(
		method = "getCurrentSwingDuration",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaSwingDuration(CallbackInfoReturnable<Integer> cir) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (self.level().dimension() == CaveGameIds.ALPHA_LEVEL) {
			// Returning here skips the vanilla duration calculation for every living entity in
			// this dimension.
			cir.setReturnValue(ALPHA_SWING_DURATION);
		}
	}
}
