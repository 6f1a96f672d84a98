/*
 * Draws AlphaArrow entities with the stock arrow renderer, changing only the texture, which is the
 * fixed CaveGameTextures.ARROW for every arrow regardless of state.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaArrow;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

public class AlphaArrowRenderer extends ArrowRenderer<AlphaArrow, ArrowRenderState> {
    public AlphaArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
    @Override
    public ArrowRenderState createRenderState() {
        return new ArrowRenderState();
    }
    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        return CaveGameTextures.ARROW;
    }
}
