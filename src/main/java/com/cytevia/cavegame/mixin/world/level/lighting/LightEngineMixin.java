/*
 * In the alpha dimension, changes how the light engine decides whether two neighbouring block
 * states block light across their shared face. A state counts as a full cube if its block
 * implements AlphaOpacity, its alpha opacity is at least 255, and it does not already occlude. The
 * other state keeps its vanilla occlusion shape. If neither state qualifies, or the level is
 * elsewhere, vanilla runs unchanged.
 */
package com.cytevia.cavegame.mixin.world.level.lighting;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.block.AlphaBlock;
import com.cytevia.cavegame.content.block.AlphaOpacity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.level.lighting.LightEngine;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LightEngine.class)
public class LightEngineMixin {
	private static final int ALPHA_FULL_OPACITY = 255;

	/**
	 * The level is reached through the chunk getter because the engine holds no level itself.
	 */
	@Shadow @Final protected LightChunkGetter chunkSource;

	@Inject(method = "shapeOccludes", at = @At("HEAD"), cancellable = true)
	private void cavegame$alphaOpacity(
		BlockState first,
		BlockState second,
		Direction direction,
		CallbackInfoReturnable<Boolean> callback
	) {
		// getLevel's result is type-checked first, so an unexpected level type falls back to
		// vanilla instead of failing the cast.
		if (!(chunkSource.getLevel() instanceof Level level)
			|| level.dimension() != CaveGameIds.ALPHA_LEVEL
			|| (!usesAlphaOcclusion(first) && !usesAlphaOcclusion(second))) {
			return;
		}

		VoxelShape firstShape = alphaOcclusionShape(first, direction);
		// The second state touches the first across the shared face, so its shape is taken from
		// the opposite direction.
		VoxelShape secondShape = alphaOcclusionShape(second, direction.getOpposite());
		callback.setReturnValue(Shapes.faceShapeOccludes(firstShape, secondShape));
	}

	private static boolean usesAlphaOcclusion(BlockState state) {
		// States that already occlude are excluded and keep their vanilla shape. For example,
		// opacity 255 on a non-occluding block qualifies, while opacity 254 does not.
		return state.getBlock() instanceof AlphaOpacity && AlphaBlock.alphaOpacityOf(state) >= ALPHA_FULL_OPACITY && !state.canOcclude();
	}

	private static VoxelShape alphaOcclusionShape(BlockState state, Direction direction) {
		// A qualifying state is forced to a full block, so any face it shares is completely
		// covered.
		return usesAlphaOcclusion(state) ? Shapes.block() : LightEngine.getOcclusionShape(state, direction);
	}
}
