/*
 * Replaces entity fluid handling in the alpha dimension with a scan of every fluid block
 * overlapping a fluid box derived from the bounding box. updateFluidInteraction runs the scan,
 * which fills the per-entity water and lava heights. getFluidHeight and isInLava then answer from
 * these cached values rather than the world, so they reflect the last update. Summed water flow
 * becomes a push of fixed length, and eye submersion is tested against the fluid surface in the
 * block at eye height. Outside that dimension every injection returns early and the vanilla code
 * runs.
 */
package com.cytevia.cavegame.mixin.world.entity;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {
	@Unique
	private double cavegame$alphaWaterHeight = ALPHA_NO_FLUID;

	@Unique
	private double cavegame$alphaLavaHeight = ALPHA_NO_FLUID;

	/**
	 * The box is shrunk by this much at both top and bottom, so a 1.8-tall bounding box gives a
	 * fluid box 1.0 tall.
	 */
	private static final double ALPHA_FLUID_BOX_SHRINK = 0.4;

	/**
	 * Item entities use their full bounding box as the fluid box.
	 */
	private static final double ALPHA_ITEM_FLUID_BOX_SHRINK = 0.0;

	/**
	 * Length of the push added per update from the water current, whatever the magnitude of the
	 * summed flow.
	 */
	private static final double ALPHA_WATER_CURRENT_SCALE = 0.004;

	private static final int ALPHA_FLUID_LEVELS = 9;

	private static final int ALPHA_FULL_FLUID_AMOUNT = 8;

	private static final double ALPHA_FULL_BLOCK = 1.0;

	private static final double ALPHA_NO_FLUID = 0.0;

	@Shadow
	protected boolean wasTouchingWater;

	@Shadow
	protected boolean firstTick;

	@Shadow
	protected abstract void doWaterSplashEffect();

	@Inject(
		method = "getFluidInteractionBox",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaFluidBox(CallbackInfoReturnable<AABB> cir) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		double shrink = self instanceof ItemEntity ? ALPHA_ITEM_FLUID_BOX_SHRINK : ALPHA_FLUID_BOX_SHRINK;
		// A negative inflate on Y raises minY and lowers maxY by the shrink amount.
		cir.setReturnValue(self.getBoundingBox().inflate(0.0, -shrink, 0.0));
	}

	@Inject(
		method = "updateFluidInteraction",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaFluidInteraction(CallbackInfoReturnable<Boolean> cir) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		Vec3 current = this.cavegame$scanAlphaFluids(self);
		// Only water sets wasTouchingWater; lava height counts only toward the returned value.
		boolean inWater = this.cavegame$alphaWaterHeight > ALPHA_NO_FLUID;

		if (inWater) {
			// The splash plays only on entering water, and never on the entity's first tick.
			if (!this.wasTouchingWater && !this.firstTick) {
				this.doWaterSplashEffect();
			}
			self.resetFallDistance();
		}

		this.wasTouchingWater = inWater;
		// The summed flow can be zero, and normalize is called only when its length is above zero.
		if (current.length() > 0.0) {
			self.setDeltaMovement(self.getDeltaMovement().add(current.normalize().scale(ALPHA_WATER_CURRENT_SCALE)));
		}

		// Reports whether the scan touched any water or lava.
		cir.setReturnValue(inWater || this.cavegame$alphaLavaHeight > ALPHA_NO_FLUID);
	}

	@Inject(
		method = "isInLava",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaInLava(CallbackInfoReturnable<Boolean> cir) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		// Uses the height stored by the last updateFluidInteraction rather than querying the
		// current world.
		cir.setReturnValue(this.cavegame$alphaLavaHeight > ALPHA_NO_FLUID);
	}

	@Inject(
		method = "getFluidHeight",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaFluidHeight(TagKey<Fluid> fluid, CallbackInfoReturnable<Double> cir) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		// Tags other than water and lava always report no fluid.
		if (FluidTags.WATER.equals(fluid)) {
			cir.setReturnValue(this.cavegame$alphaWaterHeight);
		} else if (FluidTags.LAVA.equals(fluid)) {
			cir.setReturnValue(this.cavegame$alphaLavaHeight);
		} else {
			cir.setReturnValue(ALPHA_NO_FLUID);
		}
	}

	@Inject(
		method = "isEyeInFluid",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaEyeInFluid(TagKey<Fluid> fluid, CallbackInfoReturnable<Boolean> cir) {
		Entity self = (Entity) (Object) this;
		if (self.level().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		double eyeY = self.getEyeY();
		BlockPos eyePos = BlockPos.containing(self.getX(), eyeY, self.getZ());
		FluidState fluidState = self.level().getFluidState(eyePos);
		if (!fluidState.is(fluid)) {
			cir.setReturnValue(false);
			return;
		}

		// With non-falling water of amount 6 in the eye block at y 64, the surface is at 64 + 1 -
		// 2/9 ≈ 64.778, so an eye at 64.8 counts as out of the fluid.
		cir.setReturnValue(eyeY < eyePos.getY() + ALPHA_FULL_BLOCK - cavegame$alphaSubmersionDrop(fluidState));
	}

	// How far below the block top the fluid surface sits; falling fluid fills the whole block.
	@Unique
	private static double cavegame$alphaSubmersionDrop(FluidState fluidState) {
		if (fluidState.getValue(FlowingFluid.FALLING)) {
			return ALPHA_NO_FLUID;
		}

		// Amount 8 gives a drop of 0, and amount 1 gives 7/9 ≈ 0.778.
		return (ALPHA_FULL_FLUID_AMOUNT - fluidState.getAmount()) / (double) ALPHA_FLUID_LEVELS;
	}

	@Unique
	private Vec3 cavegame$scanAlphaFluids(Entity self) {
		// Both heights are reset first, so a null box or a region without fluid leaves them at
		// zero.
		this.cavegame$alphaWaterHeight = ALPHA_NO_FLUID;
		this.cavegame$alphaLavaHeight = ALPHA_NO_FLUID;

		// In this dimension this call returns the shrunk box built by the getFluidInteractionBox
		// injection above.
		AABB box = self.getFluidInteractionBox();
		if (box == null) {
			return Vec3.ZERO;
		}

		Level level = self.level();
		// Heights are measured from the bounding box bottom, not from the bottom of the shrunk
		// fluid box.
		double feetY = self.getBoundingBox().minY;

		int minX = Mth.floor(box.minX);
		// Flooring max + 1 gives an exclusive bound that includes the block holding box.max; maxX
		// 10.3 and maxX 10.0 both make the loop run through x 10.
		int maxX = Mth.floor(box.maxX + ALPHA_FULL_BLOCK);
		int minY = Mth.floor(box.minY);
		int maxY = Mth.floor(box.maxY + ALPHA_FULL_BLOCK);
		int minZ = Mth.floor(box.minZ);
		int maxZ = Mth.floor(box.maxZ + ALPHA_FULL_BLOCK);

		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		double currentX = 0.0;
		double currentY = 0.0;
		double currentZ = 0.0;

		for (int x = minX; x < maxX; x++) {
			for (int y = minY; y < maxY; y++) {
				for (int z = minZ; z < maxZ; z++) {
					cursor.set(x, y, z);
					FluidState fluidState = level.getFluidState(cursor);
					if (fluidState.isEmpty()) {
						continue;
					}

					// Height is the block's full top relative to the feet, whatever the fluid
					// amount; fluid at y 63 with feet at 63.5 gives 0.5.
					double height = y + ALPHA_FULL_BLOCK - feetY;
					// Only water adds to the current; lava only records a height.
					if (fluidState.is(FluidTags.WATER)) {
						this.cavegame$alphaWaterHeight = Math.max(this.cavegame$alphaWaterHeight, height);
						Vec3 flow = fluidState.getFlow(level, cursor);
						currentX += flow.x;
						currentY += flow.y;
						currentZ += flow.z;
					} else if (fluidState.is(FluidTags.LAVA)) {
						this.cavegame$alphaLavaHeight = Math.max(this.cavegame$alphaLavaHeight, height);
					}
				}
			}
		}

		return new Vec3(currentX, currentY, currentZ);
	}
}
