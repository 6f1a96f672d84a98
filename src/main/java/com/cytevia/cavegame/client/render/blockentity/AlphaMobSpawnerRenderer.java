/*
 * Draws the spawner's mob as a small, spinning, tilted model inside the block. During extraction
 * it fetches the display entity from the block entity and extracts that entity's own render state.
 * It also copies in the block's light and interpolates the spin angle. Submission then wraps the
 * entity renderer in a pose that centres, spins, tilts and shrinks it.
 */
package com.cytevia.cavegame.client.render.blockentity;

import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.SpawnerRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * A small copy of the spawner's mob turning inside the cage, as in Alpha.
 */
public class AlphaMobSpawnerRenderer implements BlockEntityRenderer<AlphaMobSpawnerBlockEntity, SpawnerRenderState> {
    /**
     * The pivot sits at the block centre in x and z, 0.4 up.
     */
    private static final float CENTRE = 0.5F;
    private static final float PIVOT_Y = 0.4F;
    private static final float TILT = -30.0F;
    private static final float SPIN_DEGREES = 10.0F;
    /**
     * 0.4375 = 7/16 of the mob's normal size.
     */
    private static final float SCALE = 0.4375F;

    private final EntityRenderDispatcher entityRenderer;

    public AlphaMobSpawnerRenderer(BlockEntityRendererProvider.Context context) {
        this.entityRenderer = context.entityRenderer();
    }

    @Override
    public SpawnerRenderState createRenderState() {
        return new SpawnerRenderState();
    }

    @Override
    public void extractRenderState(AlphaMobSpawnerBlockEntity spawner, SpawnerRenderState state, float partialTick,
                                   Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(spawner, state, partialTick, cameraPosition, breakProgress);
        // The block entity may return no entity; in that case no display entity or spin is written
        // here.
        Entity entity = spawner.getOrCreateDisplayEntity(spawner.getLevel());
        if (entity != null) {
            state.displayEntity = this.entityRenderer.extractEntity(entity, partialTick);
            // Copies the spawner block's light onto the mob's render state, so the mob is lit like
            // the cage around it.
            state.displayEntity.lightCoords = state.lightCoords;
            // The spin value is interpolated between the previous and current ticks, then
            // multiplied by 10 to give degrees.
            state.spin = Mth.lerp(partialTick, spawner.getPreviousSpin(), spawner.getSpin()) * SPIN_DEGREES;
        }
    }

    @Override
    public void submit(SpawnerRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Nothing is drawn when no display entity was extracted.
        if (state.displayEntity == null) {
            return;
        }
        poseStack.pushPose();
        // These steps apply to the mob in reverse order: scale first, then lower it by the pivot
        // height, tilt it 30° about X, spin it about Y, and move it to the block centre. The tilt
        // and spin therefore turn around the point 0.4 up.
        poseStack.translate(CENTRE, PIVOT_Y, CENTRE);
        poseStack.mulPose(Axis.YP.rotationDegrees(state.spin));
        poseStack.mulPose(Axis.XP.rotationDegrees(TILT));
        poseStack.translate(0.0F, -PIVOT_Y, 0.0F);
        poseStack.scale(SCALE, SCALE, SCALE);
        // Zero offsets, because the pose stack already places the mob inside the block.
        this.entityRenderer.submit(state.displayEntity, camera, 0.0, 0.0, 0.0, poseStack, collector);
        poseStack.popPose();
    }
}
