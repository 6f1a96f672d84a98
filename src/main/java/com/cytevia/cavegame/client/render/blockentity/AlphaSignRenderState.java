/*
 * Data handed to a sign renderer: one string per text line sized to LINE_COUNT, the yaw, and a
 * post flag.
 */
package com.cytevia.cavegame.client.render.blockentity;

import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class AlphaSignRenderState extends BlockEntityRenderState {
    public final String[] lines = new String[AlphaSignBlockEntity.LINE_COUNT];
    public float yRotation;
    public boolean post;
}
