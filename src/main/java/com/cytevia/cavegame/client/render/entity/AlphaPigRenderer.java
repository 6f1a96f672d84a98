/*
 * Renders the pig with the quadruped model and its fixed texture. While the pig is saddled, it
 * adds a second quadruped model, baked from the saddle layer, with the saddle texture in cutout
 * mode. extractRenderState copies the saddle flag from the entity each frame, and the overlay
 * predicate reads that flag.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.client.model.AlphaQuadrupedModel;
import com.cytevia.cavegame.content.entity.AlphaPig;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;

/**
 * Pig rendering: {@link AlphaPig} with {@link AlphaQuadrupedModel}. An
 * {@link AlphaOverlayLayer} paints the saddle over the base pass when the
 * saddle flag is set.
 */
public class AlphaPigRenderer extends AlphaMobRenderer<AlphaPig, AlphaPigRenderState, AlphaQuadrupedModel> {
    private static final float SHADOW_RADIUS = 0.7F;

    public AlphaPigRenderer(EntityRendererProvider.Context context) {
        super(context, new AlphaQuadrupedModel(context.bakeLayer(CaveGameModelLayers.PIG)), SHADOW_RADIUS,
                CaveGameTextures.PIG, CaveGameTextures.PIG_SILHOUETTE);
        this.addLayer(new AlphaOverlayLayer<>(
                this,
                new AlphaQuadrupedModel(context.bakeLayer(CaveGameModelLayers.PIG_SADDLE)),
                CaveGameTextures.PIG_SADDLE,
                state -> state.saddled,
                RenderTypes::entityCutout
        ));
    }

    @Override
    public AlphaPigRenderState createRenderState() {
        return new AlphaPigRenderState();
    }

    @Override
    public void extractRenderState(AlphaPig entity, AlphaPigRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Set after super so the flag the overlay tests matches the entity this frame; a fresh
        // state starts false, so without this the saddle would not show.
        state.saddled = entity.isSaddled();
    }
}
