package com.cytevia.cavegame.client.render.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public class AlphaSignRenderState extends BlockEntityRenderState {
    public final String[] lines = new String[4];
    public float yRotation;
    public boolean post;
}
