// Stand-in for Minecraft's PictureInPictureRenderer: only what cavegame calls.
package net.minecraft.client.gui.render.pip;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

public abstract class PictureInPictureRenderer<T extends PictureInPictureRenderState> {
    protected final MultiBufferSource.BufferSource bufferSource;
    protected PictureInPictureRenderer(MultiBufferSource.BufferSource bufferSource) { this.bufferSource = bufferSource; }
    public abstract Class<T> getRenderStateClass();
    protected abstract void renderToTexture(T state, PoseStack poseStack);
    protected abstract String getTextureLabel();
}
