/*
 * Carries per-frame minecart data to the renderer: yaw and pitch, hurt shake values, optional rail
 * positions and a block model state for the carried block.
 */
package com.cytevia.cavegame.client.render.entity;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Render state of the alpha minecart.
 */
public class AlphaMinecartRenderState extends EntityRenderState {
    public float yRotation;
    public float xRotation;
    public int hurtDir;
    public float hurtTime;
    public float damageTime;
    /**
     * The three rail positions may be null, so code reading them must handle their absence.
     */
    public @Nullable Vec3 posOnRail;
    public @Nullable Vec3 frontPos;
    public @Nullable Vec3 backPos;
    public final BlockModelRenderState carriedBlock = new BlockModelRenderState();
}
