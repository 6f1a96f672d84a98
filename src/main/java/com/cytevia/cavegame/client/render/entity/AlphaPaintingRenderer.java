/*
 * Draws an AlphaPainting as a grid of one-block cells, each a thin box. extractRenderState stores
 * the facing, the variant and one light value per cell, sampled at that cell's world block. submit
 * turns the stack to match the facing and hands paint a callback, which emits six faces per cell
 * through quad. Fronts take their slice of the variant's sprite, while backs and edges use the
 * mod's back sprite; both sprites come from the paintings atlas.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaPainting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.PaintingRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.data.AtlasIds;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

/**
 * Painting rendering: vanilla's block-by-block painting, lit per block, with the
 * mod's own back and edge sprite from the paintings atlas.
 */
public class AlphaPaintingRenderer extends EntityRenderer<AlphaPainting, PaintingRenderState> {
    private static final float HALF_TURN = 180.0F;
    private static final float HALF = 0.5F;
    /** Half the painting's depth, Alpha's 1/32 block. */
    private static final float DEPTH = 0.03125F;
    /** The strip of the back sprite used for the edges. */
    private static final float EDGE = 0.0625F;
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Together these give quad's loop its bound of 20 values and its stride of 5.
     */
    private static final int CORNERS = 4;
    private static final int CORNER_VALUES = 5;

    public AlphaPaintingRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public PaintingRenderState createRenderState() {
        return new PaintingRenderState();
    }

    @Override
    public void extractRenderState(AlphaPainting entity, PaintingRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        PaintingVariant variant = entity.getVariant().value();
        state.direction = entity.getDirection();
        state.variant = variant;
        int width = variant.width();
        int height = variant.height();
        // One light value per cell, indexed column + row × width. paint reads the same index, so
        // the two loops must keep this layout.
        state.lightCoordsPerBlock = new int[width * height];
        // Clockwise of the facing is the horizontal axis the painting's columns run along.
        Direction along = state.direction.getClockWise();
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                // Offset of the column's centre from the painting centre: width 3 gives -1, 0 and
                // 1, and width 2 gives -0.5 and 0.5. Rows use the same sum vertically.
                float across = column - width / 2.0F + HALF;
                BlockPos pos = BlockPos.containing(entity.getX() + along.getStepX() * across,
                        entity.getY() + row - height / 2.0F + HALF, entity.getZ() + along.getStepZ() * across);
                state.lightCoordsPerBlock[column + row * width] = LevelRenderer.getLightCoords(entity.level(), pos);
            }
        }
    }

    @Override
    public void submit(PaintingRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        PaintingVariant variant = state.variant;
        // Nothing is drawn until a variant has been extracted.
        if (variant == null) {
            return;
        }
        TextureAtlas atlas = Minecraft.getInstance().getAtlasManager().getAtlasOrThrow(AtlasIds.PAINTINGS);
        TextureAtlasSprite front = atlas.getSprite(variant.assetId());
        TextureAtlasSprite back = atlas.getSprite(CaveGameTextures.PAINTING_BACK);
        poseStack.pushPose();
        // Aligns the painting's local axes with its facing.
        poseStack.mulPose(Axis.YP.rotationDegrees(HALF_TURN - state.direction.toYRot()));
        // One render type bound to the back sprite's atlas texture serves both sprites, since they
        // come from the same paintings atlas.
        collector.submitCustomGeometry(poseStack, RenderTypes.entitySolidZOffsetForward(back.atlasLocation()),
                (pose, buffer) -> paint(pose, buffer, state.lightCoordsPerBlock, variant.width(), variant.height(), front, back));
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }

    private static void paint(PoseStack.Pose pose, VertexConsumer buffer, int[] light, int width, int height,
                              TextureAtlasSprite front, TextureAtlasSprite back) {
        float u0 = back.getU0();
        float u1 = back.getU1();
        float v0 = back.getV0();
        float v1 = back.getV1();
        float edgeU = back.getU(EDGE);
        float edgeV = back.getV(EDGE);
        for (int column = 0; column < width; column++) {
            for (int row = 0; row < height; row++) {
                // Cell bounds in blocks from the painting centre: for width 2, column 0 spans -1
                // to 0.
                float right = column + 1 - width / 2.0F;
                float left = column - width / 2.0F;
                float top = row + 1 - height / 2.0F;
                float bottom = row - height / 2.0F;
                // The front slice is mirrored across columns: for width 2, column 0 takes U from
                // 1/2 to 1, the right half of the image. Row 0 takes V from the bottom, because V
                // grows downward.
                float frontRight = front.getU((float) (width - column - 1) / width);
                float frontLeft = front.getU((float) (width - column) / width);
                float frontBottom = front.getV((float) (height - row) / height);
                float frontTop = front.getV((float) (height - row - 1) / height);
                int lightCoords = light[column + row * width];
                // The front sits at -DEPTH facing -z; the back sits at +DEPTH, uses the whole back
                // sprite and faces +z.
                quad(pose, buffer, lightCoords, 0, 0, -1,
                        right, bottom, -DEPTH, frontRight, frontBottom, left, bottom, -DEPTH, frontLeft, frontBottom,
                        left, top, -DEPTH, frontLeft, frontTop, right, top, -DEPTH, frontRight, frontTop);
                quad(pose, buffer, lightCoords, 0, 0, 1,
                        right, top, DEPTH, u1, v0, left, top, DEPTH, u0, v0,
                        left, bottom, DEPTH, u0, v1, right, bottom, DEPTH, u1, v1);
                // Top and bottom edges use the back sprite's first 1/16 in V, and the two sides
                // below use its first 1/16 in U. Every cell gets all four edges.
                quad(pose, buffer, lightCoords, 0, 1, 0,
                        right, top, -DEPTH, u0, v0, left, top, -DEPTH, u1, v0,
                        left, top, DEPTH, u1, edgeV, right, top, DEPTH, u0, edgeV);
                quad(pose, buffer, lightCoords, 0, -1, 0,
                        right, bottom, DEPTH, u0, v0, left, bottom, DEPTH, u1, v0,
                        left, bottom, -DEPTH, u1, edgeV, right, bottom, -DEPTH, u0, edgeV);
                quad(pose, buffer, lightCoords, 1, 0, 0,
                        right, top, DEPTH, edgeU, v0, right, bottom, DEPTH, edgeU, v1,
                        right, bottom, -DEPTH, u0, v1, right, top, -DEPTH, u0, v0);
                quad(pose, buffer, lightCoords, -1, 0, 0,
                        left, top, -DEPTH, edgeU, v0, left, bottom, -DEPTH, edgeU, v1,
                        left, bottom, DEPTH, u0, v1, left, top, DEPTH, u0, v0);
            }
        }
    }

    /** One face: four corners of x, y, z, u, v each, counter-clockwise seen from outside. */
    private static void quad(PoseStack.Pose pose, VertexConsumer buffer, int light, int normalX, int normalY, int normalZ, float... corners) {
        // Steps five values at a time over the four corners; fewer than twenty values would throw
        // on the array reads.
        for (int i = 0; i < CORNERS * CORNER_VALUES; i += CORNER_VALUES) {
            // Colour stays white so the texture is unchanged, and the normal is transformed by the
            // pose along with the position.
            buffer.addVertex(pose, corners[i], corners[i + 1], corners[i + 2]).setColor(WHITE)
                    .setUv(corners[i + 3], corners[i + 4]).setOverlay(OverlayTexture.NO_OVERLAY)
                    .setLight(light).setNormal(pose, normalX, normalY, normalZ);
        }
    }
}
