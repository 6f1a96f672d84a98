/*
 * Exposes the client level held by a chunk render section region, so mixins can tell which
 * dimension the region is built for.
 */
package com.cytevia.cavegame.mixin.client.renderer.chunk;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderSectionRegion.class)
public interface RenderSectionRegionAccessor {
	@Accessor("level")
	ClientLevel cavegame$getLevel();
}
