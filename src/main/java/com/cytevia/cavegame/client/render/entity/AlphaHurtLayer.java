/*
 * Adds a red tint pass over hurt living entities, drawn only while the client's current level is
 * the alpha dimension. It resubmits the parent model with a translucent render type, using a
 * texture chosen from the render state. The tint colour's red channel follows the light level.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.CaveGameIds;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public class AlphaHurtLayer<S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLayer<S, M> {
    private static final int HURT_ALPHA = 0x66;
    private static final int NO_COLOUR = 0x00;
    private static final int FULL_COLOUR = 0xFF;

    /**
     * Chooses the texture from the render state; the Identifier constructor wraps a fixed texture
     * in a constant function.
     */
    private final Function<S, Identifier> texture;

    public AlphaHurtLayer(RenderLayerParent<S, M> parent, Function<S, Identifier> texture) {
        super(parent);
        this.texture = texture;
    }

    public AlphaHurtLayer(RenderLayerParent<S, M> parent, Identifier staticTexture) {
        this(parent, state -> staticTexture);
    }

    public static boolean inAlphaDimension() {
        Minecraft minecraft = Minecraft.getInstance();
        // False whenever the client has no level loaded.
        return minecraft.level != null && minecraft.level.dimension() == CaveGameIds.ALPHA_LEVEL;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                       S state, float yRot, float xRot) {
        if (!state.hasRedOverlay || state.isInvisible || !inAlphaDimension()) {
            return;
        }
        // Red scales with AlphaBrightness: full light gives 255 and level 0 gives round(0.05·255)
        // = 13, while alpha stays 0x66 and green and blue stay zero.
        int red = Math.round(AlphaBrightness.of(packedLight) * FULL_COLOUR);
        int colour = ARGB.color(HURT_ALPHA, red, NO_COLOUR, NO_COLOUR);
        RenderType renderType = RenderTypes.entityTranslucent(this.texture.apply(state));
        // Submitted at collector order 1 with no overlay texture, and the state's outline colour
        // is passed through.
        collector.order(1).submitModel(this.getParentModel(), state, poseStack, renderType,
            packedLight, OverlayTexture.NO_OVERLAY, colour, null, state.outlineColor, null);
    }
}
