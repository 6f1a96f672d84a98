/*
 * Renders the chicken entity with vanilla's adult chicken model through the shared mob renderer,
 * which also receives the texture, silhouette texture and shadow radius. Extraction adds the wing
 * flap values that vanilla's chicken animation reads.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaChicken;

import net.minecraft.client.model.animal.chicken.AdultChickenModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;
import net.minecraft.util.Mth;

/**
 * Chicken rendering: {@link AlphaChicken} with vanilla's chicken model, the
 * wings flapping from the entity's flap counters.
 */
public class AlphaChickenRenderer extends AlphaMobRenderer<AlphaChicken, ChickenRenderState, AdultChickenModel> {
    private static final float SHADOW_RADIUS = 0.3F;

    public AlphaChickenRenderer(EntityRendererProvider.Context context) {
        super(context, new AdultChickenModel(context.bakeLayer(CaveGameModelLayers.CHICKEN)), SHADOW_RADIUS,
                CaveGameTextures.CHICKEN, CaveGameTextures.CHICKEN_SILHOUETTE);
    }

    @Override
    public ChickenRenderState createRenderState() {
        return new ChickenRenderState();
    }

    @Override
    public void extractRenderState(AlphaChicken entity, ChickenRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Both flap values are interpolated between the previous and current tick values, so wing
        // motion stays smooth between ticks.
        state.flap = Mth.lerp(partialTicks, entity.oFlap, entity.flap);
        state.flapSpeed = Mth.lerp(partialTicks, entity.oFlapSpeed, entity.flapSpeed);
    }
}
