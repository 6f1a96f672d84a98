/*
 * Draws the Alpha snowball with the stock thrown-item renderer, adding nothing beyond binding it
 * to the AlphaSnowball entity type.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.content.entity.AlphaSnowball;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

public class AlphaSnowballRenderer extends ThrownItemRenderer<AlphaSnowball> {
    public AlphaSnowballRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
