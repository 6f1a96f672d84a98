/*
 * Changes client attack handling while the local player is in the alpha dimension. Mining no
 * longer triggers an arm swing from continueAttack. Holding the attack key with the mouse captured
 * and no screen open re-runs startAttack. The head injection on startAttack records the player's
 * tick count whenever an attack begins, from a click or from a held-key repeat, and the tail of
 * handleKeybinds compares the current tick against it to space out the repeats.
 */
package com.cytevia.cavegame.mixin.client;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
	@Unique
	private int cavegame$lastAttackTick;

	private static final int ALPHA_HELD_ATTACK_INTERVAL = 5;

	@Shadow
	public LocalPlayer player;

	@Shadow
	public Screen screen;

	@Shadow
	public Options options;

	@Shadow
	private MouseHandler mouseHandler;

	@Shadow
	private native boolean startAttack();

	@Unique
	private boolean cavegame$inAlphaDimension() {
		// False when there is no player, so the callers below can dereference player only after
		// this check has passed.
		return this.player != null && this.player.level().dimension() == CaveGameIds.ALPHA_LEVEL;
	}

	@Redirect(
		method = "continueAttack",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/client/player/LocalPlayer;swing(Lnet/minecraft/world/InteractionHand;)V"
		)
	)
	private void cavegame$alphaMiningSwing(LocalPlayer player, InteractionHand hand) {
		// Returning here drops only the swing call; the rest of continueAttack, including the
		// mining itself, still runs.
		if (this.cavegame$inAlphaDimension()) {
			return;
		}

		player.swing(hand);
	}

	@Inject(method = "startAttack", at = @At("HEAD"))
	private void cavegame$recordAttackTick(CallbackInfoReturnable<Boolean> cir) {
		if (this.cavegame$inAlphaDimension()) {
			// Records the tick for clicks and for held-key repeats alike, because the repeat below
			// also goes through startAttack.
			this.cavegame$lastAttackTick = this.player.tickCount;
		}
	}

	// Repeats the attack at a fixed interval while the attack key is held.
	@Inject(method = "handleKeybinds", at = @At("TAIL"))
	private void cavegame$alphaHeldAttack(CallbackInfo ci) {
		// With lastAttackTick 100 and an interval of 5, a repeat fires at tick 105 or later; that
		// startAttack call records 105 through the head injection, so the next repeat waits until
		// tick 110.
		if (this.cavegame$inAlphaDimension()
			&& this.screen == null
			&& this.options.keyAttack.isDown()
			&& this.mouseHandler.isMouseGrabbed()
			&& this.player.tickCount - this.cavegame$lastAttackTick >= ALPHA_HELD_ATTACK_INTERVAL
		) {
			this.startAttack();
		}
	}
}
