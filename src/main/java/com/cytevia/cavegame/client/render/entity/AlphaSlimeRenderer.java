package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaSlime;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.monster.slime.SlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.util.Mth;

/**
 * Slime rendering: {@link AlphaSlime} with the vanilla {@link SlimeModel}
 * for the inner body and a translucent outer cube layer.
 */
public class AlphaSlimeRenderer extends AlphaMobRenderer<AlphaSlime, SlimeRenderState, SlimeModel> {
    private static final float SHADOW_RADIUS = 0.25F;
    /** Scales how much the squish is damped for larger slimes. */
    private static final float SQUISH_SIZE_FACTOR = 0.5F;

    public AlphaSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new SlimeModel(context.bakeLayer(CaveGameModelLayers.SLIME)), SHADOW_RADIUS,
                CaveGameTextures.SLIME, CaveGameTextures.SLIME_SILHOUETTE);
        // The translucent see-through cube layer outside the body.
        this.addLayer(new AlphaOverlayLayer<>(
                this,
                new SlimeModel(context.bakeLayer(CaveGameModelLayers.SLIME_OUTER)),
                CaveGameTextures.SLIME,
                state -> true,
                RenderTypes::entityTranslucent
        ));
    }

    @Override
    public SlimeRenderState createRenderState() {
        return new SlimeRenderState();
    }

    @Override
    public void extractRenderState(AlphaSlime entity, SlimeRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Interpolates between last tick's and this tick's squish for smooth frames.
        state.squish = Mth.lerp(partialTicks, entity.oSquish, entity.squish);
        state.size = entity.getSize();
    }

    /**
     * Volume-preserving squash and stretch scaled by the slime size.
     */
    @Override
    protected void scale(SlimeRenderState state, PoseStack poseStack) {
        float size = state.size;
        // Example: size 2 and squish 0.6 give 0.6 / 2 = 0.3, then a width scale of 1 / 1.3 ≈ 0.77.
        // That makes x and z ≈ 1.54 and y ≈ 2.6. The damped squish must stay above -1.
        float squish = state.squish / (size * SQUISH_SIZE_FACTOR + 1.0F);
        // A positive squish makes the slime narrower and taller, a negative one wider and flatter.
        float widthScale = 1.0F / (squish + 1.0F);
        poseStack.scale(widthScale * size, 1.0F / widthScale * size, widthScale * size);
    }
}
