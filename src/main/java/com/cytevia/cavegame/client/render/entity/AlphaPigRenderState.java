package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Pig render state with the saddle flag.
 */
public class AlphaPigRenderState extends LivingEntityRenderState {
    /**
     * Copied from the entity on each extract, and read only by the saddle layer.
     */
    public boolean saddled;
}
