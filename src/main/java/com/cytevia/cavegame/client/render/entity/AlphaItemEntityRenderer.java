/*
 * Draws dropped items in the alpha dimension as several offset copies and falls back to the
 * vanilla item renderer everywhere else. extractRenderState records each frame whether the entity
 * is in that dimension and, only there, how many copies to draw. submit reads that flag to pick
 * its path. Flat models face the camera as a thin billboard while deeper models spin, and a
 * reseeded random source gives each copy a repeatable offset.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.CaveGameIds;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;

/**
 * Dropped item rendering: {@link ItemEntityRenderer}. Alpha dimension only,
 * everything else renders as vanilla. Flat sprites (model depth of one
 * sixteenth or less) render as a billboard facing the camera, squashed to
 * two percent depth. Other models keep the vanilla spin. The stack is drawn
 * as up to four jittered copies depending on the stack size.
 */
public class AlphaItemEntityRenderer extends ItemEntityRenderer {
    /** Fixed seed reset before the copies so the jitter stays stable between frames. */
    private static final long ALPHA_JITTER_SEED = 187L;
    /** The block vs flat item cut, a flat sprite model is one sixteenth deep. */
    private static final float FLAT_DEPTH_THRESHOLD = 0.0625F;
    /**
     * Largest offset per axis for the extra copies of non-flat models; each offset is (nextFloat *
     * 2 - 1) times this, so it falls in [-0.2, 0.2).
     */
    private static final float BLOCK_JITTER = 0.2F;
    private static final float FLAT_JITTER = 0.15F;
    private static final float FLAT_SQUASH = 0.02F;
    /**
     * Stack size cut points read by alphaRenderCount. A count must exceed a threshold to reach
     * that copy count, so 2 to 5 items give two copies, 6 to 20 give three and 21 or more give
     * four.
     */
    private static final int COUNT_TWO_THRESHOLD = 1;
    private static final int COUNT_THREE_THRESHOLD = 5;
    private static final int COUNT_FOUR_THRESHOLD = 20;

    /**
     * Reseeded at the start of every alpha submit, so the copy offsets come out the same each
     * frame instead of flickering.
     */
    private final RandomSource jitterRandom = RandomSource.create();

    public AlphaItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ItemEntityRenderState createRenderState() {
        return new AlphaItemEntityRenderState();
    }

    @Override
    public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        if (state instanceof AlphaItemEntityRenderState alphaState) {
            alphaState.inAlphaDimension = entity.level().dimension() == CaveGameIds.ALPHA_LEVEL;
            if (alphaState.inAlphaDimension) {
                // Set only inside the alpha dimension; elsewhere submit hands the state to the
                // vanilla path, which does not use this count.
                alphaState.count = alphaRenderCount(entity.getItem().getCount());
            }
        }
    }

    private static int alphaRenderCount(int stackSize) {
        if (stackSize > COUNT_FOUR_THRESHOLD) return 4;
        if (stackSize > COUNT_THREE_THRESHOLD) return 3;
        if (stackSize > COUNT_TWO_THRESHOLD) return 2;
        return 1;
    }

    @Override
    public void submit(ItemEntityRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        if (!(state instanceof AlphaItemEntityRenderState alphaState) || !alphaState.inAlphaDimension) {
            super.submit(state, poseStack, submitNodeCollector, camera);
            return;
        }
        if (state.item.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        AABB boundingBox = state.item.getModelBoundingBox();
        // Lifts the model so its lowest point sits one sixteenth above the entity origin; a model
        // box starting at minY -0.25 is raised by 0.3125.
        float groundLift = (float) (-boundingBox.minY) + FLAT_DEPTH_THRESHOLD;
        // The bob height moves between 0 and 0.2 blocks, and bobOffset shifts the phase so
        // neighbouring drops do not bob in step.
        float bob = Mth.sin(state.ageInTicks / 10.0F + state.bobOffset) * 0.1F + 0.1F;
        poseStack.translate(0.0F, bob + groundLift, 0.0F);

        float modelDepth = (float) boundingBox.getZsize();
        boolean flat = modelDepth <= FLAT_DEPTH_THRESHOLD;
        this.jitterRandom.setSeed(ALPHA_JITTER_SEED);
        if (flat) {
            // Turns the sprite to the camera yaw before the depth squash, so the squash flattens
            // it along the viewing direction.
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - camera.yRot));
            poseStack.scale(1.0F, 1.0F, FLAT_SQUASH);
        } else {
            poseStack.mulPose(Axis.YP.rotation(ItemEntity.getSpin(state.ageInTicks, state.bobOffset)));
        }

        for (int copy = 0; copy < alphaState.count; copy++) {
            poseStack.pushPose();
            // The first copy stays centred and each copy has its own pushed pose, so offsets never
            // add up. Flat copies shift only in x and y to stay in the billboard plane.
            if (copy > 0) {
                if (flat) {
                    float xo = (this.jitterRandom.nextFloat() * 2.0F - 1.0F) * FLAT_JITTER;
                    float yo = (this.jitterRandom.nextFloat() * 2.0F - 1.0F) * FLAT_JITTER;
                    poseStack.translate(xo, yo, 0.0F);
                } else {
                    float xo = (this.jitterRandom.nextFloat() * 2.0F - 1.0F) * BLOCK_JITTER;
                    float yo = (this.jitterRandom.nextFloat() * 2.0F - 1.0F) * BLOCK_JITTER;
                    float zo = (this.jitterRandom.nextFloat() * 2.0F - 1.0F) * BLOCK_JITTER;
                    poseStack.translate(xo, yo, zo);
                }
            }
            state.item.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
            poseStack.popPose();
        }
        poseStack.popPose();
    }
}
