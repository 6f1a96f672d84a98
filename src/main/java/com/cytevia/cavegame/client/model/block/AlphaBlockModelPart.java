/*
 * Wraps an already built quad collection and a particle material as one block model part, so quads
 * per cull face and material flags come straight from the collection while ambient occlusion stays
 * off.
 */
package com.cytevia.cavegame.client.model.block;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;

import org.jspecify.annotations.Nullable;

public final class AlphaBlockModelPart implements BlockStateModelPart {

	private final QuadCollection quads;
	private final Material.Baked particle;
	public AlphaBlockModelPart(QuadCollection quads, Material.Baked particle) {
		this.quads = quads;
		this.particle = particle;
	}

	@Override
	public List<BakedQuad> getQuads(@Nullable Direction cullFace) {
		return quads.getQuads(cullFace);
	}

	/**
	 * Always false, so these quads are lit without ambient occlusion whatever the block or its
	 * position.
	 */
	@Override
	public boolean useAmbientOcclusion() {
		return false;
	}

	@Override
	public Material.Baked particleMaterial() {
		return particle;
	}

	@Override
	public int materialFlags() {
		return quads.materialFlags();
	}
}
