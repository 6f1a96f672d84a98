// Stand-in for Minecraft's GuiGraphicsExtractor: only what cavegame calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final int guiHeight;
    private final List<Object> out;
    public record Blit(Identifier texture, int x, int y, float u, float v, int width, int height) {}
    public record Text(String text, int x, int y, int color) {}
    public record Item(ItemStack stack, int x, int y) {}
    public GuiGraphicsExtractor(int guiWidth, int guiHeight, List<Object> out) { this.guiWidth = guiWidth; this.guiHeight = guiHeight; this.out = out; }
    public int guiWidth() { return guiWidth; }
    public int guiHeight() { return guiHeight; }
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }
    /**
     * Records the call in out instead of drawing, and drops the pipeline, the uWidth by vHeight
     * source region and the texture size, which Minecraft uses to map the UV rectangle.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight) { out.add(new Blit(texture, x, y, u, v, width, height)); }
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) { out.add(new Blit(sprite, x, y, 0, 0, width, height)); }
    public void item(ItemStack stack, int x, int y) { out.add(new Item(stack, x, y)); }
    public void entity(EntityRenderState state, float scale, int x0, int y0, int x1, int y1) {
        SubmitNodeStorage models = new SubmitNodeStorage();
        PoseStack poseStack = new PoseStack();
        poseStack.translate((x0 + x1) / 2.0F, y1, 0.0F);
        poseStack.scale(scale, -scale, scale);
        Minecraft.getInstance().getEntityRenderDispatcher().submit(state, new CameraRenderState(), 0.0, 0.0, 0.0, poseStack, models);
        out.addAll(models.submits);
    }
    public void submitPictureInPictureRenderState(PictureInPictureRenderState state) { out.add(state); }
    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) { out.add(new Text(text.getString(), x, y, color)); }
    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color, true);
    }
}
