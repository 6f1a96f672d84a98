/*
 * Makes fluid rendering in the alpha dimension use LevelRenderer's general per-block light lookup
 * instead of FluidRenderer's own light computation. The dimension is read through the accessor on
 * render section regions. Any BlockAndTintGetter that is not such a region keeps the vanilla
 * behaviour.
 */
package com.cytevia.cavegame.mixin.client.renderer.block;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.mixin.client.renderer.chunk.RenderSectionRegionAccessor;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FluidRenderer.class)
public class FluidRendererMixin {
	@Inject(
		method = "getLightCoords",
		at = @At("HEAD"),
		cancellable = true
	)
	private void cavegame$alphaFluidLight(BlockAndTintGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
		// The pattern match filters and binds in one step; a getter that is not a region, or a
		// region in another dimension, falls through to the original method.
		if (!(level instanceof RenderSectionRegionAccessor region)
			|| region.cavegame$getLevel().dimension() != CaveGameIds.ALPHA_LEVEL) {
			return;
		}

		cir.setReturnValue(LevelRenderer.getLightCoords(level, pos));
	}
}
