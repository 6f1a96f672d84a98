/*
 * Renders sign block entities as a board model, on a post or flat against a wall, with up to four
 * centred lines of black text. Extraction copies the lines, the facing angle and the post flag
 * into the render state. Submission picks one of two baked models from that flag. The static layer
 * builders supply the same meshes the sign editor screen uses.
 */
package com.cytevia.cavegame.client.render.blockentity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.block.AlphaSignBlock;
import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ARGB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Alpha signs in the world: the board (on a post when standing) and its four
 * lines of black text.
 */
public class AlphaSignRenderer implements BlockEntityRenderer<AlphaSignBlockEntity, AlphaSignRenderState> {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 32;
    /**
     * Model and text are drawn at two-thirds scale.
     */
    private static final float SCALE = 2.0F / 3.0F;
    private static final float CENTRE = 0.5F;
    /**
     * Puts the board's pivot at 0.75 × 2/3 = 0.5 blocks up.
     */
    private static final float BOARD_Y = 0.75F * SCALE;
    /**
     * Wall signs are moved down by 0.3125 and back by 0.4375 along their own facing, after the
     * rotation.
     */
    private static final float WALL_DROP = -0.3125F;
    private static final float WALL_BACK = -0.4375F;
    private static final float TEXT_Y = 0.5F * SCALE;
    private static final float TEXT_Z = 0.07F * SCALE;
    /**
     * 2/3 ÷ 60 = 1/90 of a block per font pixel.
     */
    private static final float TEXT_SCALE = SCALE / 60.0F;
    private static final int LINE_HEIGHT = 10;
    /**
     * 10 × 4 / 2 = 20, so the four lines start at y -20, -10, 0 and 10, which centres the block of
     * text on the board.
     */
    private static final int TEXT_TOP = LINE_HEIGHT * AlphaSignBlockEntity.LINE_COUNT / 2;
    private static final int TEXT_COLOUR = ARGB.opaque(0x000000);
    private static final int NO_BACKGROUND = 0;
    private static final int NO_OUTLINE = 0;

    private final Model<AlphaSignRenderState> standing;
    private final Model<AlphaSignRenderState> wall;
    private final Font font;

    public AlphaSignRenderer(BlockEntityRendererProvider.Context context) {
        this.standing = model(context, CaveGameModelLayers.STANDING_SIGN);
        this.wall = model(context, CaveGameModelLayers.WALL_SIGN);
        this.font = context.font();
    }

    private static Model<AlphaSignRenderState> model(BlockEntityRendererProvider.Context context, ModelLayerLocation layer) {
        // An anonymous subclass is needed to build a Model directly from a baked part and a
        // render-type function.
        return new Model<>(context.bakeLayer(layer), RenderTypes::entityCutoutNoCull) {};
    }

    public static LayerDefinition createStandingSignLayer() {
        return createSignLayer(true);
    }

    public static LayerDefinition createWallSignLayer() {
        return createSignLayer(false);
    }

    private static LayerDefinition createSignLayer(boolean post) {
        MeshDefinition mesh = new MeshDefinition();
        // 24x12x2 board spanning y -14 to -2; the standing layer adds a 2x14x2 post from y -2 to
        // 12 below it.
        mesh.getRoot().addOrReplaceChild("sign", CubeListBuilder.create().addBox(-12, -14, -1, 24, 12, 2), PartPose.ZERO);
        if (post) {
            mesh.getRoot().addOrReplaceChild("stick", CubeListBuilder.create().texOffs(0, 14).addBox(-1, -2, -1, 2, 14, 2), PartPose.ZERO);
        }
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public AlphaSignRenderState createRenderState() {
        return new AlphaSignRenderState();
    }

    @Override
    public void extractRenderState(AlphaSignBlockEntity sign, AlphaSignRenderState state, float partialTick,
                                   Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(sign, state, partialTick, cameraPosition, breakProgress);
        for (int i = 0; i < AlphaSignBlockEntity.LINE_COUNT; i++) {
            state.lines[i] = sign.getLine(i);
        }
        // Casts without a check, so every block rendered here must be an AlphaSignBlock.
        AlphaSignBlock block = (AlphaSignBlock) state.blockState.getBlock();
        state.yRotation = block.signYRotation(state.blockState);
        state.post = block.hasPost();
    }

    @Override
    public void submit(AlphaSignRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.translate(CENTRE, BOARD_Y, CENTRE);
        // The block's yaw angle is applied as a negative rotation about Y.
        poseStack.mulPose(Axis.YP.rotationDegrees(-state.yRotation));
        if (!state.post) {
            poseStack.translate(0.0F, WALL_DROP, WALL_BACK);
        }
        poseStack.pushPose();
        // Flipping Y and Z turns model space, where Y points down, into world space.
        poseStack.scale(SCALE, -SCALE, -SCALE);
        Model<AlphaSignRenderState> model = state.post ? this.standing : this.wall;
        collector.submitModel(model, state, poseStack, model.renderType(CaveGameTextures.SIGN),
                state.lightCoords, OverlayTexture.NO_OVERLAY, NO_OUTLINE, null);
        // Popping here keeps the model scale off the text, which gets its own scale below.
        poseStack.popPose();
        poseStack.translate(0.0F, TEXT_Y, TEXT_Z);
        poseStack.scale(TEXT_SCALE, -TEXT_SCALE, TEXT_SCALE);
        for (int i = 0; i < AlphaSignBlockEntity.LINE_COUNT; i++) {
            String line = state.lines[i];
            // Empty lines are skipped, but the other lines still keep their slots.
            if (!line.isEmpty()) {
                // A negative half-width centres each line; the Y offset follows from TEXT_TOP.
                collector.submitText(poseStack, -this.font.width(line) / 2.0F, i * LINE_HEIGHT - TEXT_TOP,
                        Component.literal(line).getVisualOrderText(), false, Font.DisplayMode.POLYGON_OFFSET,
                        state.lightCoords, TEXT_COLOUR, NO_BACKGROUND, NO_OUTLINE);
            }
        }
        poseStack.popPose();
    }
}
