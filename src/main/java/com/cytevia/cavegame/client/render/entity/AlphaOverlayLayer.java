package com.cytevia.cavegame.client.render.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

/**
 * A second pass that renders an overlay model on top of the base model while
 * the given state predicate holds. Used for the pig saddle, the sheep wool
 * and the outer slime cube.
 *
 * @param <S> the mob render state type
 * @param <M> the base entity model type
 */
public class AlphaOverlayLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    /**
     * Passed as the white overlay amount, so the overlay keeps the hurt tint from the state but
     * never gets the white flash.
     */
    private static final float NO_HURT_OVERLAY = 0.0F;

    private final M overlayModel;
    private final Identifier texture;
    private final Predicate<S> visible;
    private final Function<Identifier, RenderType> renderType;

    public AlphaOverlayLayer(RenderLayerParent<S, M> renderer, M overlayModel, Identifier texture,
                             Predicate<S> visible, Function<Identifier, RenderType> renderType) {
        super(renderer);
        this.overlayModel = overlayModel;
        this.texture = texture;
        this.visible = visible;
        this.renderType = renderType;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, S state, float yRot, float xRot) {
        // Invisible entities skip the overlay no matter what the predicate returns. The predicate
        // is tested again every frame.
        if (state.isInvisible || !this.visible.test(state)) {
            return;
        }

        // Draws the layer's own model, not the parent model. The render type is built from the
        // texture on every call.
        submitNodeCollector.submitModel(
                this.overlayModel, state, poseStack, this.renderType.apply(this.texture),
                lightCoords, LivingEntityRenderer.getOverlayCoords(state, NO_HURT_OVERLAY), state.outlineColor, null
        );
    }
}
