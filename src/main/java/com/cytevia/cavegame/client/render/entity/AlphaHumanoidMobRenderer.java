/*
 * Generic renderer for humanoid mobs that share AlphaHumanoidModel. Each instance bakes the given
 * model layer, returns one fixed texture for every state, and adds an AlphaHurtLayer that draws
 * the given hurt texture.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.model.AlphaHumanoidModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public class AlphaHumanoidMobRenderer<T extends Mob> extends HumanoidMobRenderer<T, HumanoidRenderState, AlphaHumanoidModel> {
    private static final float SHADOW_RADIUS = 0.5F;

    /**
     * Set once per renderer; getTextureLocation ignores the state and returns it.
     */
    private final Identifier texture;

    public AlphaHumanoidMobRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer, Identifier texture, Identifier hurtTexture) {
        super(context, new AlphaHumanoidModel(context.bakeLayer(layer)), SHADOW_RADIUS);
        this.texture = texture;
        // The hurt layer redraws this renderer's model, so hurtTexture is mapped with the same UV
        // layout.
        this.addLayer(new AlphaHurtLayer<>(this, hurtTexture));
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        return this.texture;
    }
}
