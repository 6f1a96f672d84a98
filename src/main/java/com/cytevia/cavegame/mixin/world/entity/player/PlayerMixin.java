/*
 * In the alpha dimension, replaces the player's melee handling. The attack strength scale is
 * pinned to full, so no cooldown weakens hits. The vanilla attack is cancelled and replaced by a
 * shorter sequence: target check, attack damage attribute, damage source, then the hurt attempt.
 * Outside that dimension both injections return without touching vanilla behaviour.
 */
package com.cytevia.cavegame.mixin.world.entity.player;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin {
	/**
	 * Returned for every partial tick, so the strength scale never drops below one while in the
	 * alpha level.
	 */
	private static final float ALPHA_FULL_STRENGTH = 1.0F;
	private static final float ALPHA_MIN_DAMAGE = 0.0F;

	@Shadow
	private native boolean cannotAttack(Entity target);

	@Shadow
	private native DamageSource createAttackSource(ItemStack weapon);

	@Shadow
	private native void itemAttackInteraction(Entity target, ItemStack weapon, DamageSource damageSource, boolean successfulHit);

	@Inject(method = "getAttackStrengthScale", at = @At("HEAD"), cancellable = true)
	private void cavegame$alphaInstantAttack(float partialTick, CallbackInfoReturnable<Float> cir) {
		Player self = (Player) (Object) this;
		if (self.level().dimension() == CaveGameIds.ALPHA_LEVEL) {
			cir.setReturnValue(ALPHA_FULL_STRENGTH);
		}
	}

	@Inject(method = "attack", at = @At("HEAD"), cancellable = true)
	private void cavegame$alphaAttack(Entity entity, CallbackInfo ci) {
		Player self = (Player) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}
		// Cancelling comes before the checks, so even a refused attack never falls through to the
		// vanilla body in this dimension.
		ci.cancel();
		if (cannotAttack(entity)) {
			return;
		}
		float damage = (float) self.getAttributeValue(Attributes.ATTACK_DAMAGE);
		// An attribute value of 0.0 or below ends the attack before onAttack runs, so nothing is
		// recorded and nothing is hurt.
		if (damage <= ALPHA_MIN_DAMAGE) {
			return;
		}
		ItemStack weapon = self.getWeaponItem();
		DamageSource source = createAttackSource(weapon);
		// Runs before the hurt attempt, so it still happens when the target rejects the damage.
		self.onAttack();
		// Item interaction runs only when hurtOrSimulate reports the hit landed, and it is always
		// told the hit succeeded.
		if (entity.hurtOrSimulate(source, damage)) {
			itemAttackInteraction(entity, weapon, source, true);
		}
	}
}
