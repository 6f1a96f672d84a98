/*
 * Renders the spider with the vanilla spider model and a fixed texture, with the glowing eyes
 * layered on top and the hurt silhouette after them. It extends MobRenderer directly rather than
 * AlphaMobRenderer, so it adds the hurt layer itself.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaSpider;

import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

/**
 * Spider rendering: {@link AlphaSpider} with the vanilla {@link SpiderModel},
 * the glowing eyes on their own layer ({@link AlphaSpiderEyesLayer}) and the
 * silhouette layer for the hurt flash.
 */
public class AlphaSpiderRenderer extends MobRenderer<AlphaSpider, LivingEntityRenderState, SpiderModel> {
    private static final float SHADOW_RADIUS = 1.0F;

    public AlphaSpiderRenderer(EntityRendererProvider.Context context) {
        super(context, new SpiderModel(context.bakeLayer(CaveGameModelLayers.SPIDER)), SHADOW_RADIUS);
        this.addLayer(new AlphaSpiderEyesLayer(this));
        // Added after the eyes layer, so the silhouette pass comes later in the layer order.
        this.addLayer(new AlphaHurtLayer<>(this, CaveGameTextures.SPIDER_SILHOUETTE));
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        // Ignores the state: every spider gets the same texture.
        return CaveGameTextures.SPIDER;
    }
}
