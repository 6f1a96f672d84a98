package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;

// Extension on vanilla to include inAlphaDimension tracking for render state
public class AlphaItemEntityRenderState extends ItemEntityRenderState {
    /**
     * Starts false until set, like any boolean field.
     */
    public boolean inAlphaDimension;
}
