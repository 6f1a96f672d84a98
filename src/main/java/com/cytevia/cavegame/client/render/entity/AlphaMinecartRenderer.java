/*
 * Turns an AlphaMinecart into render data and draws it in two stages that share only the render
 * state. extractRenderState copies the rotations, hurt values and carried block. When the cart is
 * on a rail, it probes the track ahead and behind to swap in the rail's yaw and pitch. submit then
 * shifts the pose onto the rail, turns and rocks it, draws the carried block, and finally draws
 * the flipped cart model baked in the constructor.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.content.entity.AlphaMinecart;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * Minecart rendering as Alpha did it: snapped onto the rail line, tilted along
 * slopes, rocking while hurt, with the carried chest or furnace inside.
 */
public class AlphaMinecartRenderer extends EntityRenderer<AlphaMinecart, AlphaMinecartRenderState> {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 32;
    /** How far along the track the front and back of the cart are probed. */
    private static final double RAIL_PROBE = 0.3;
    /**
     * Scales the atan result, which is in radians, to the pitch in degrees. Because the probe
     * vector's rise is divided by its full length, a 1:1 slope gives atan(0.707) ≈ 0.615, and
     * times 73 that is ≈ 44.9 degrees.
     */
    private static final double PITCH_FACTOR = 73.0;
    private static final float HALF_TURN = 180.0F;
    private static final float QUARTER_TURN = 90.0F;
    private static final float WOBBLE_DIVISOR = 10.0F;
    private static final float BLOCK_SCALE = 0.75F;
    private static final float BLOCK_CORNER = 0.5F;
    /** Alpha lifted the centred block 5/16; the block model's origin is its corner. */
    private static final float BLOCK_LIFT = 5.0F / 16.0F - BLOCK_CORNER;

    private final Model<AlphaMinecartRenderState> model;
    private final BlockModelResolver blockModelResolver;

    public AlphaMinecartRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = AlphaMinecart.SHADOW_RADIUS;
        this.model = new Model<>(context.bakeLayer(CaveGameModelLayers.MINECART), RenderTypes::entityCutoutNoCull) {};
        this.blockModelResolver = context.getBlockModelResolver();
    }

    /**
     * The bottom is a 20 by 16 slab given a quarter turn about X so it lies flat. The four walls
     * reuse one 16 by 8 cuboid, turned about Y and set at x ±9 and z ±7. The contents plate is
     * turned the opposite way about X.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        CubeListBuilder side = CubeListBuilder.create().addBox(-8, -9, -1, 16, 8, 2);
        root.addOrReplaceChild("bottom", CubeListBuilder.create().texOffs(0, 10).addBox(-10, -8, -1, 20, 16, 2),
                PartPose.offsetAndRotation(0, 4, 0, Mth.HALF_PI, 0, 0));
        root.addOrReplaceChild("back", side, PartPose.offsetAndRotation(-9, 4, 0, 0, Mth.PI + Mth.HALF_PI, 0));
        root.addOrReplaceChild("front", side, PartPose.offsetAndRotation(9, 4, 0, 0, Mth.HALF_PI, 0));
        root.addOrReplaceChild("left", side, PartPose.offsetAndRotation(0, 4, -7, 0, Mth.PI, 0));
        root.addOrReplaceChild("right", side, PartPose.offset(0, 4, 7));
        root.addOrReplaceChild("contents", CubeListBuilder.create().texOffs(44, 10).addBox(-9, -7, -1, 18, 14, 1),
                PartPose.offsetAndRotation(0, 4, 0, -Mth.HALF_PI, 0, 0));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public AlphaMinecartRenderState createRenderState() {
        return new AlphaMinecartRenderState();
    }

    @Override
    public void extractRenderState(AlphaMinecart entity, AlphaMinecartRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Rail lookups use the position raised by the same offset that submit applies, so both
        // stages agree on where the cart sits.
        double alphaY = state.y + AlphaMinecart.Y_OFFSET;
        state.yRotation = entity.getYRot(partialTick);
        state.xRotation = entity.getXRot(partialTick);
        // A null result means the cart is off any rail, and the entity's own yaw and pitch from
        // above are kept.
        state.posOnRail = entity.railPos(state.x, alphaY, state.z);
        if (state.posOnRail != null) {
            Vec3 front = entity.railPosOffset(state.x, alphaY, state.z, RAIL_PROBE);
            Vec3 back = entity.railPosOffset(state.x, alphaY, state.z, -RAIL_PROBE);
            // A probe that finds no rail falls back to the centre point, so a cart at the end of a
            // track still gets its direction from the other probe. If both fail, the vector is
            // zero and the length check keeps the entity's rotations.
            state.frontPos = front != null ? front : state.posOnRail;
            state.backPos = back != null ? back : state.posOnRail;
            Vec3 along = state.backPos.subtract(state.frontPos);
            double length = along.length();
            if (length != 0.0) {
                // Yaw follows the track in degrees: a vector along +x gives 0, and one along +z
                // gives 90.
                state.yRotation = (float) Math.toDegrees(Math.atan2(along.z, along.x));
                state.xRotation = (float) (Math.atan(along.y / length) * PITCH_FACTOR);
            }
        }
        // Subtracting the partial tick can make this zero or negative, which submit reads as not
        // hurt. Damage is clamped so it never goes below zero.
        state.hurtTime = entity.getHurtTime() - partialTick;
        state.hurtDir = entity.getHurtDir();
        state.damageTime = Math.max(entity.getDamage() - partialTick, 0.0F);
        this.blockModelResolver.update(state.carriedBlock, entity.getMinecartType().carriedBlockState());
    }

    @Override
    public void submit(AlphaMinecartRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        poseStack.translate(0.0F, AlphaMinecart.Y_OFFSET, 0.0F);
        if (state.posOnRail != null && state.frontPos != null && state.backPos != null) {
            // Shifts from the entity position to the snapped rail point. The height is the
            // midpoint of the two probes less the lifted centre, so with probes at 10.3 and 9.7
            // the cart sits at 10.0 on the slope.
            poseStack.translate((float) (state.posOnRail.x - state.x),
                    (float) ((state.frontPos.y + state.backPos.y) / 2.0 - (state.y + AlphaMinecart.Y_OFFSET)),
                    (float) (state.posOnRail.z - state.z));
        }
        poseStack.mulPose(Axis.YP.rotationDegrees(HALF_TURN - state.yRotation));
        poseStack.mulPose(Axis.ZP.rotationDegrees(-state.xRotation));
        if (state.hurtTime > 0.0F) {
            // Rocks about X by sin(hurtTime) × hurtTime × damageTime / 10 × hurtDir, so hurtTime
            // 5, damage 10 and direction 1 give about -4.8 degrees.
            poseStack.mulPose(Axis.XP.rotationDegrees(
                    Mth.sin(state.hurtTime) * state.hurtTime * state.damageTime / WOBBLE_DIVISOR * state.hurtDir));
        }
        if (!state.carriedBlock.isEmpty()) {
            poseStack.pushPose();
            poseStack.scale(BLOCK_SCALE, BLOCK_SCALE, BLOCK_SCALE);
            // Works together with the quarter turn below. After the turn, the unit block spans x 0
            // to 1 and z -1 to 0, so the -0.5 and +0.5 shifts centre it on the cart.
            poseStack.translate(-BLOCK_CORNER, BLOCK_LIFT, BLOCK_CORNER);
            poseStack.mulPose(Axis.YP.rotationDegrees(QUARTER_TURN));
            state.carriedBlock.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
            poseStack.popPose();
        }
        // Flips the model's Y-down part space upright. It comes after the block's pop so the block
        // is not flipped.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        collector.submitModel(this.model, state, poseStack, this.model.renderType(CaveGameTextures.MINECART),
                state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor, null);
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
