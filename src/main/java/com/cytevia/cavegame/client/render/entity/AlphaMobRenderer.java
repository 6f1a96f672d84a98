/*
 * Shared base for alpha mob renderers: it returns one fixed texture for every render state and
 * attaches a hurt layer built from the given silhouette.
 */
package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

/**
 * Base renderer for alpha mobs: a fixed entity texture plus the silhouette
 * layer for the hurt flash.
 */
public abstract class AlphaMobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends MobRenderer<T, S, M> {
    private final Identifier texture;

    protected AlphaMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius,
                               Identifier texture, Identifier silhouette) {
        super(context, model, shadowRadius);
        this.texture = texture;
        // Added in this constructor, so any layer a subclass adds afterwards, such as the pig
        // saddle, comes after the hurt layer.
        this.addLayer(new AlphaHurtLayer<>(this, silhouette));
    }

    @Override
    public Identifier getTextureLocation(S state) {
        return this.texture;
    }
}
