/*
 * Changes living entity movement in the alpha dimension. Fluid travel becomes a simpler step with
 * fixed acceleration, drag and gravity. Sprinting is turned off on the client unless the client
 * config allows it. Server players who are passengers get their strafe and forward input from
 * their last client input, and two redirects in aiStep let these riders pass the
 * movement-simulation and travel checks. Knockback always acts as if the entity were on the
 * ground, and riding no longer resets fall distance.
 */
package com.cytevia.cavegame.mixin.world.entity;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.config.CaveGameClientConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {
	private static final float ALPHA_FLUID_ACCELERATION = 0.02F;

	private static final float ALPHA_WATER_DRAG = 0.8F;

	private static final double ALPHA_LAVA_DRAG = 0.5;

	private static final double ALPHA_FLUID_GRAVITY = 0.02;

	/**
	 * How far above the current velocity to probe for free space before boosting the entity out of
	 * the fluid.
	 */
	private static final float ALPHA_FLUID_ESCAPE_REACH = 0.6F;

	private static final float ALPHA_FLUID_ESCAPE_BOOST = 0.3F;

	private static final float ALPHA_SNEAK_INPUT_FACTOR = 0.3F;

	private static final float INPUT_PRESSED = 1.0F;

	private static final float INPUT_RELEASED = 0.0F;

	@Shadow
	protected abstract boolean shouldTravelInFluid(FluidState fluidState);

	@Unique
	private boolean cavegame$ridesInAlphaDimension() {
		LivingEntity self = (LivingEntity) (Object) this;
		return self.isPassenger() && self.level().dimension() == CaveGameIds.ALPHA_LEVEL;
	}

	@Inject(
		method = "travel",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaFluidTravel(Vec3 input, CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		// Continues only when the fluid at the block position is one the entity travels in;
		// otherwise vanilla travel runs.
		if (!this.shouldTravelInFluid(self.level().getFluidState(self.blockPosition()))) {
			return;
		}

		// Position before the move, so the escape probe can subtract how far this step already
		// rose.
		double previousY = self.getY();
		self.moveRelative(ALPHA_FLUID_ACCELERATION, input);
		self.move(MoverType.SELF, self.getDeltaMovement());

		// Water drag is 0.8 and lava drag 0.5, with gravity subtracted after damping; a vertical
		// speed of -0.1 in water becomes -0.08 - 0.02 = -0.1.
		Vec3 damped = self.getDeltaMovement().scale(self.isInWater() ? ALPHA_WATER_DRAG : ALPHA_LAVA_DRAG);
		self.setDeltaMovement(damped.x, damped.y - ALPHA_FLUID_GRAVITY, damped.z);

		// Lets the entity climb out of the fluid when pushing against a ledge.
		Vec3 escape = self.getDeltaMovement();
		// The probe offset is 0.6 minus the rise of this move; after rising 0.1 it checks escape.y
		// + 0.5.
		if (self.horizontalCollision && self.isFree(escape.x, escape.y + ALPHA_FLUID_ESCAPE_REACH - self.getY() + previousY, escape.z)) {
			self.setDeltaMovement(escape.x, ALPHA_FLUID_ESCAPE_BOOST, escape.z);
		}

		// Cancelling skips the vanilla travel for this tick.
		ci.cancel();
	}

	@Inject(
		method = "aiStep",
		at = @At("HEAD")
	)
	private void cavegame$alphaRiderInput(CallbackInfo ci) {
		LivingEntity self = (LivingEntity) (Object) this;
		// Affects only an entity simulated on the client, and only when the config disallows
		// sprinting.
		if (self.level().isClientSide() && self.canSimulateMovement()
			&& self.level().dimension() == CaveGameIds.ALPHA_LEVEL && !CaveGameClientConfig.allowSprinting()) {
			self.setSprinting(false);
		}
		// Rider input is applied only to server players riding in the alpha dimension.
		if (!((Object) this instanceof ServerPlayer player) || !this.cavegame$ridesInAlphaDimension()) {
			return;
		}

		Input input = player.getLastClientInput();
		// Left minus right, and forward minus backward, each give -1, 0 or 1; sneaking scales both
		// to a magnitude of 0.3.
		float strafe = (input.left() ? INPUT_PRESSED : INPUT_RELEASED) - (input.right() ? INPUT_PRESSED : INPUT_RELEASED);
		float forward = (input.forward() ? INPUT_PRESSED : INPUT_RELEASED) - (input.backward() ? INPUT_PRESSED : INPUT_RELEASED);
		if (input.shift()) {
			strafe *= ALPHA_SNEAK_INPUT_FACTOR;
			forward *= ALPHA_SNEAK_INPUT_FACTOR;
		}

		// Written at the head of aiStep, so the rest of aiStep sees these values for this tick.
		player.xxa = strafe;
		player.zza = forward;
	}

	@Redirect(
		method = "aiStep",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/entity/LivingEntity;canSimulateMovement()Z",
			ordinal = 1
		)
	)
	private boolean cavegame$alphaRiderSimulatesMovement(LivingEntity self) {
		// Ordinal 1 selects the second canSimulateMovement call in aiStep; riders in the alpha
		// dimension pass it as well.
		return self.canSimulateMovement() || this.cavegame$ridesInAlphaDimension();
	}

	@Redirect(
		method = "aiStep",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/entity/LivingEntity;isEffectiveAi()Z",
			ordinal = 1
		)
	)
	private boolean cavegame$alphaRiderRunsTravel(LivingEntity self) {
		// Ordinal 1 selects the second isEffectiveAi call in aiStep, letting alpha-dimension
		// riders through it too.
		return self.isEffectiveAi() || this.cavegame$ridesInAlphaDimension();
	}

	@Redirect(
		method = "knockback",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/entity/LivingEntity;onGround()Z"
		)
	)
	private boolean cavegame$alphaKnockbackAlwaysLifts(LivingEntity self) {
		// Returning true in the alpha dimension makes knockback take its on-ground branch even
		// while airborne.
		return self.onGround() || self.level().dimension() == CaveGameIds.ALPHA_LEVEL;
	}

	@Redirect(
		method = "rideTick",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/world/entity/LivingEntity;resetFallDistance()V"
		)
	)
	private void cavegame$alphaRiderKeepsFallDistance(LivingEntity self) {
		// Skipping the reset lets fall distance keep accumulating while riding in this dimension.
		if (self.level().dimension() == CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		self.resetFallDistance();
	}
}
