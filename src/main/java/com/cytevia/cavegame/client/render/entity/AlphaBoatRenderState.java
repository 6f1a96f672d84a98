/*
 * Per-frame data for drawing a boat: its yaw, its hurt direction, and its hurt and damage timers.
 */
package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class AlphaBoatRenderState extends EntityRenderState {
    public float yRotation;
    public int hurtDir;
    public float hurtTime;
    public float damageTime;
}
