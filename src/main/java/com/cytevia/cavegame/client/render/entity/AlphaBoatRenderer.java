/*
 * Renders the boat entity as a five-box hull that rocks while hurt. Extraction copies the yaw, the
 * hurt time and the damage into the render state, stepping both time values back by the partial
 * tick. Submission raises and turns the hull, tilts it while hurt, and flips it into model space.
 * It then passes the state on to the base renderer.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaBoat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

/**
 * Boat rendering: Alpha's five-box hull, rocking while hurt.
 */
public class AlphaBoatRenderer extends EntityRenderer<AlphaBoat, AlphaBoatRenderState> {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 32;
    /**
     * Subtracting the yaw from 180° turns the model to face along the entity's heading.
     */
    private static final float HALF_TURN = 180.0F;
    /**
     * Divides the rocking angle by 10 to keep the tilt small.
     */
    private static final float WOBBLE_DIVISOR = 10.0F;

    private final Model<AlphaBoatRenderState> model;

    public AlphaBoatRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = AlphaBoat.SHADOW_RADIUS;
        this.model = new Model<>(context.bakeLayer(CaveGameModelLayers.BOAT), RenderTypes::entityCutoutNoCull) {};
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // One 20x6x2 side box is reused for all four walls.
        CubeListBuilder side = CubeListBuilder.create().addBox(-10, -7, -1, 20, 6, 2);
        // The 24x16x4 floor is rotated a quarter turn about X so it lies flat.
        root.addOrReplaceChild("bottom", CubeListBuilder.create().texOffs(0, 8).addBox(-12, -8, -3, 24, 16, 4),
                PartPose.offsetAndRotation(0, 4, 0, Mth.HALF_PI, 0, 0));
        // The walls are placed at x ±11 and z ±9 and turned 270°, 90°, 180° and 0° about Y, so
        // each faces its own side of the hull.
        root.addOrReplaceChild("back", side, PartPose.offsetAndRotation(-11, 4, 0, 0, Mth.PI + Mth.HALF_PI, 0));
        root.addOrReplaceChild("front", side, PartPose.offsetAndRotation(11, 4, 0, 0, Mth.HALF_PI, 0));
        root.addOrReplaceChild("right", side, PartPose.offsetAndRotation(0, 4, -9, 0, Mth.PI, 0));
        root.addOrReplaceChild("left", side, PartPose.offset(0, 4, 9));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public AlphaBoatRenderState createRenderState() {
        return new AlphaBoatRenderState();
    }

    @Override
    public void extractRenderState(AlphaBoat entity, AlphaBoatRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.yRotation = entity.getYRot(partialTick);
        // Stepping back by the partial tick keeps the countdown smooth between ticks; the value
        // can drop below zero, which the check in submit covers.
        state.hurtTime = entity.getHurtTime() - partialTick;
        state.hurtDir = entity.getHurtDir();
        // Clamped at 0 so the rocking amplitude never changes sign.
        state.damageTime = Math.max(entity.getDamage() - partialTick, 0.0F);
    }

    @Override
    public void submit(AlphaBoatRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.translate(0.0F, AlphaBoat.Y_OFFSET, 0.0F);
        poseStack.mulPose(Axis.YP.rotationDegrees(HALF_TURN - state.yRotation));
        // The tilt is sin(hurtTime in radians) × hurtTime × damage / 10 × hurtDir. For example,
        // hurtTime 5, damage 10 and hurtDir 1 give sin(5) × 5 × 10 / 10 ≈ -4.8°.
        if (state.hurtTime > 0.0F) {
            poseStack.mulPose(Axis.XP.rotationDegrees(
                    Mth.sin(state.hurtTime) * state.hurtTime * state.damageTime / WOBBLE_DIVISOR * state.hurtDir));
        }
        // Flipping X and Y turns model space into world space.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        collector.submitModel(this.model, state, poseStack, this.model.renderType(CaveGameTextures.BOAT),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        // The pose is popped before the base submit, so the base renderer's own drawing gets none
        // of the hull's rotation or flipping.
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
