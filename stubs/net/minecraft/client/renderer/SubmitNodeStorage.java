// Stand-in for Minecraft's SubmitNodeStorage: only what cavegame calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Object> submits = new ArrayList<>();
    public record ModelSubmit(Model<?> model, Object state, RenderType renderType, Matrix4f pose, int lightCoords, int overlayCoords, int tintedColor) {}
    public record BlockSubmit(BlockState state, Matrix4f pose, int lightCoords) {}
    public record ItemSubmit(ItemStack stack, Matrix4f pose, int lightCoords) {}
    public record CustomGeometrySubmit(RenderType renderType, Matrix4f pose) {}
    public record TextSubmit(String text, float x, float y, Matrix4f pose, int color) {}
    static Matrix4f pose(PoseStack poseStack) { return new Matrix4f(poseStack.last().pose()); }
    /**
     * The order is ignored and all submits land in one list, whereas Minecraft keeps a separate
     * collection for each order.
     */
    @Override public OrderedSubmitNodeCollector order(int order) { return this; }
    @Override
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int lightCoords, int overlayCoords, int tintedColor, @Nullable TextureAtlasSprite sprite, int outlineColor, ModelFeatureRenderer.@Nullable CrumblingOverlay crumblingOverlay) {
        submits.add(new ModelSubmit(model, state, renderType, pose(poseStack), lightCoords, overlayCoords, tintedColor));
    }
    @Override
    public void submitBlock(PoseStack poseStack, BlockState state, int lightCoords, int overlayCoords, int outlineColor) { submits.add(new BlockSubmit(state, pose(poseStack), lightCoords)); }
    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer) {
        // The geometry callback runs at once into a sink that drops the vertices, while Minecraft
        // stores the callback and draws it later.
        renderer.render(poseStack.last(), MultiBufferSource.BufferSource.SINK);
        submits.add(new CustomGeometrySubmit(renderType, pose(poseStack)));
    }
    @Override
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode displayMode, int lightCoords, int color, int backgroundColor, int outlineColor) {
        StringBuilder builder = new StringBuilder();
        text.accept((index, style, codePoint) -> { builder.appendCodePoint(codePoint); return true; });
        submits.add(new TextSubmit(builder.toString(), x, y, pose(poseStack), color));
    }
}
