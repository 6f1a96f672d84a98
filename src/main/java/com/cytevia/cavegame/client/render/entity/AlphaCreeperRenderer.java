/*
 * Renders AlphaCreeper with the stock creeper model and an AlphaHurtLayer. Each frame it extracts
 * the swell progress, which then drives both the body scaling and the white flash.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaCreeper;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.monster.creeper.CreeperModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class AlphaCreeperRenderer extends MobRenderer<AlphaCreeper, CreeperRenderState, CreeperModel> {
    private static final float SHADOW_RADIUS = 0.5F;
    private static final float WOBBLE_FREQUENCY = 100.0F;
    private static final float WOBBLE_AMPLITUDE = 0.01F;
    private static final float WIDTH_SWELL = 0.4F;
    private static final float HEIGHT_SWELL = 0.1F;
    private static final float FLASH_ALPHA_SCALE = 0.2F;
    private static final float FLASH_PERIOD = 10.0F;

    public AlphaCreeperRenderer(EntityRendererProvider.Context context) {
        super(context, new CreeperModel(context.bakeLayer(CaveGameModelLayers.CREEPER)), SHADOW_RADIUS);
        this.addLayer(new AlphaHurtLayer<>(this, CaveGameTextures.CREEPER_SILHOUETTE));
    }

    @Override
    public CreeperRenderState createRenderState() {
        return new CreeperRenderState();
    }

    @Override
    public void extractRenderState(AlphaCreeper entity, CreeperRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.swelling = entity.getSwelling(partialTick);
        // Always cleared, so rendering keyed on the powered flag never applies to this creeper.
        state.isPowered = false;
    }

    @Override
    protected void scale(CreeperRenderState state, PoseStack poseStack) {
        float swelling = state.swelling;
        // A small sine ripple around 1; swelling 0.5 gives 1 + sin(50)·0.5·0.01 ≈ 0.9987.
        float wobble = 1.0F + Mth.sin(swelling * WOBBLE_FREQUENCY) * swelling * WOBBLE_AMPLITUDE;
        float clamped = Mth.clamp(swelling, 0.0F, 1.0F);
        // Two squarings give swelling^4, so growth stays slight until late: 0.5 becomes 0.0625,
        // scaling width by 1.025 and height by 1.00625 before the wobble.
        clamped = clamped * clamped;
        clamped = clamped * clamped;
        float widthScale = (1.0F + clamped * WIDTH_SWELL) * wobble;
        // Height is divided by the same wobble that multiplies width, so when one grows the other
        // shrinks.
        float heightScale = (1.0F + clamped * HEIGHT_SWELL) / wobble;
        poseStack.scale(widthScale, heightScale, widthScale);
    }

    @Override
    protected float getWhiteOverlayProgress(CreeperRenderState state) {
        float swelling = state.swelling;
        // The flash toggles every tenth of swelling: an even floor(swelling·10) gives no overlay,
        // and an odd one gives swelling·0.2, clamped to 1. Swelling 0.15 floors to 1, which is
        // odd, giving 0.03; swelling 0.25 floors to 2, giving 0.
        return (int) (swelling * FLASH_PERIOD) % 2 == 0 ? 0.0F : Mth.clamp(swelling * FLASH_ALPHA_SCALE, 0.0F, 1.0F);
    }

    @Override
    public Identifier getTextureLocation(CreeperRenderState state) {
        return CaveGameTextures.CREEPER;
    }
}
