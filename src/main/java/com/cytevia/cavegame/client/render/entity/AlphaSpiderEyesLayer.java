package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameTextures;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ARGB;

/**
 * The glowing spider eyes: the eyes texture re-submitted with the body model
 * in order one, with an alpha that grows as the entity light gets darker.
 */
public class AlphaSpiderEyesLayer extends RenderLayer<LivingEntityRenderState, SpiderModel> {
    /**
     * Built once and shared by every spider.
     */
    private static final RenderType EYES_TYPE = RenderTypes.entityTranslucent(CaveGameTextures.SPIDER_EYES);
    /** The eye alpha in full darkness. */
    private static final float MAX_EYE_ALPHA = 0.5F;
    /** A full colour channel value. */
    private static final int FULL_COLOUR = 255;

    public AlphaSpiderEyesLayer(RenderLayerParent<LivingEntityRenderState, SpiderModel> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, LivingEntityRenderState state, float yRot, float xRot) {
        // For example, brightness 0.2 gives alpha 0.4, which becomes channel value 102. At
        // brightness 1 or more the alpha is zero or less and nothing is drawn.
        float alpha = (1.0F - AlphaBrightness.of(lightCoords)) * MAX_EYE_ALPHA;
        if (alpha <= 0.0F) {
            return;
        }
        // The tint is white, so only the alpha changes with the light.
        int colour = ARGB.color(Math.round(alpha * FULL_COLOUR), FULL_COLOUR, FULL_COLOUR, FULL_COLOUR);
        // Order 1 submits the eyes after the order 0 body pass, so they land on top of it.
        submitNodeCollector.order(1).submitModel(
                this.getParentModel(), state, poseStack, EYES_TYPE, lightCoords, OverlayTexture.NO_OVERLAY,
                colour, null, state.outlineColor, null
        );
    }
}
