package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Sheep render state with the sheared flag.
 */
public class AlphaSheepRenderState extends LivingEntityRenderState {
    /**
     * Copied from the entity on each extract. While set, the wool layer is hidden.
     */
    public boolean sheared;
}
