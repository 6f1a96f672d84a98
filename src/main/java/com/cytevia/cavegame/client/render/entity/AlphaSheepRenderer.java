/*
 * Renders the sheep with the quadruped model and its fixed texture. It adds a wool model, baked
 * from its own layer and drawn in cutout mode, only while the sheep is not sheared.
 * extractRenderState copies the sheared flag each frame for that predicate to read.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.client.model.AlphaQuadrupedModel;
import com.cytevia.cavegame.content.entity.AlphaSheep;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;

/**
 * Sheep rendering: {@link AlphaSheep} with {@link AlphaQuadrupedModel}. An
 * {@link AlphaOverlayLayer} paints the wool over the base pass and is only
 * drawn while the sheared flag is clear.
 */
public class AlphaSheepRenderer extends AlphaMobRenderer<AlphaSheep, AlphaSheepRenderState, AlphaQuadrupedModel> {
    private static final float SHADOW_RADIUS = 0.7F;

    public AlphaSheepRenderer(EntityRendererProvider.Context context) {
        super(context, new AlphaQuadrupedModel(context.bakeLayer(CaveGameModelLayers.SHEEP)), SHADOW_RADIUS,
                CaveGameTextures.SHEEP, CaveGameTextures.SHEEP_SILHOUETTE);
        this.addLayer(new AlphaOverlayLayer<>(
                this,
                new AlphaQuadrupedModel(context.bakeLayer(CaveGameModelLayers.SHEEP_WOOL)),
                CaveGameTextures.SHEEP_FUR,
                state -> !state.sheared,
                RenderTypes::entityCutout
        ));
    }

    @Override
    public AlphaSheepRenderState createRenderState() {
        return new AlphaSheepRenderState();
    }

    @Override
    public void extractRenderState(AlphaSheep entity, AlphaSheepRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Refreshed every frame, so shearing hides the wool on the next rendered frame.
        state.sheared = entity.isSheared();
    }
}
