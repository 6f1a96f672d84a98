// Stand-in for Minecraft's MultiBufferSource: only what cavegame calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.rendertype.RenderType;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);
    class BufferSource implements MultiBufferSource {
        static final VertexConsumer SINK = new VertexConsumer() {
            @Override public VertexConsumer addVertex(float x, float y, float z) { return this; }
            @Override public VertexConsumer setColor(int color) { return this; }
            @Override public VertexConsumer setUv(float u, float v) { return this; }
            @Override public VertexConsumer setOverlay(int overlayCoords) { return this; }
            @Override public VertexConsumer setLight(int lightCoords) { return this; }
            @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }
        };
        /**
         * Every render type gets one sink that drops all vertex data, unlike Minecraft's buffers,
         * which collect it for drawing.
         */
        @Override public VertexConsumer getBuffer(RenderType renderType) { return SINK; }
    }
}
