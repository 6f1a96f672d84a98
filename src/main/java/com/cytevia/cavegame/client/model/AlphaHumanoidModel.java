/*
 * Humanoid model for a 64x32 skin that holds both arms straight forward and adds its own attack
 * and idle arm motion. Both layers start from vanilla's humanoid mesh. The skeleton layer replaces
 * the limbs with 2x2 boxes. `setupAnim` runs the vanilla animation first and then overwrites every
 * arm rotation on all three axes.
 */
package com.cytevia.cavegame.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.util.Mth;

/**
 * Alpha zombie and skeleton: the humanoid mesh on a 64x32 skin with both arms
 * held out in front, swinging on attack and bobbing while idle.
 */
public class AlphaHumanoidModel extends HumanoidModel<HumanoidRenderState> {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 32;
    private static final float NO_Y_OFFSET = 0.0F;
    private static final float ARM_SPREAD = 0.1F;
    private static final float ATTACK_SPREAD = 0.6F;
    private static final float ATTACK_DROP = 1.2F;
    private static final float ATTACK_LIFT = 0.4F;
    private static final float ROLL_SPEED = 0.09F;
    private static final float PITCH_SPEED = 0.067F;
    private static final float BOB = 0.05F;

    public AlphaHumanoidModel(ModelPart root) {
        super(root);
    }

    /**
     * The unmodified humanoid mesh, only bound to a 64x32 texture.
     */
    public static LayerDefinition createZombieLayer() {
        return LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, NO_Y_OFFSET), TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /**
     * Same head and body as the zombie; the four limbs are replaced by thin 2x12x2 boxes, with the
     * left ones mirrored on the texture.
     */
    public static LayerDefinition createSkeletonLayer() {
        MeshDefinition mesh = HumanoidModel.createMesh(CubeDeformation.NONE, NO_Y_OFFSET);
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-1, -2, -1, 2, 12, 2), PartPose.offset(-5, 2, 0));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16).mirror().addBox(-1, -2, -1, 2, 12, 2), PartPose.offset(5, 2, 0));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-1, 0, -1, 2, 12, 2), PartPose.offset(-2, 12, 0));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-1, 0, -1, 2, 12, 2), PartPose.offset(2, 12, 0));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    @Override
    public void setupAnim(HumanoidRenderState state) {
        // The vanilla pose is kept for head, body and legs; the arm rotations it sets are all
        // replaced below.
        super.setupAnim(state);
        // Rises from 0 to 1 and back as attackTime goes from 0 to 1, peaking at attackTime 0.5.
        float swing = Mth.sin(state.attackTime * Mth.PI);
        // An eased version of the attack progress, so the lift peaks earlier than the swing. At
        // attackTime 0.5 the inner term is 1 - 0.25 = 0.75, giving sin(0.75π) ≈ 0.707.
        float lift = Mth.sin((1.0F - (1.0F - state.attackTime) * (1.0F - state.attackTime)) * Mth.PI);
        // At rest the arms splay outward by 0.1 rad; at the peak of a swing they close inward to
        // 0.1 - 0.6 = -0.5.
        float spread = ARM_SPREAD - swing * ATTACK_SPREAD;
        // -π/2 points the arms straight forward. At attackTime 0.5 the pitch is -1.571 - (1.2 -
        // 0.707 × 0.4) ≈ -2.488 rad, which raises the arms further.
        float pitch = -Mth.HALF_PI - (swing * ATTACK_DROP - lift * ATTACK_LIFT);
        // Oscillates between 0 and 0.1 rad, so the idle sway never rolls the arms past straight.
        float roll = Mth.cos(state.ageInTicks * ROLL_SPEED) * BOB + BOB;
        // A ±0.05 rad pitch wobble, added to one arm and subtracted from the other so the arms bob
        // out of step.
        float bob = Mth.sin(state.ageInTicks * PITCH_SPEED) * BOB;
        this.rightArm.yRot = -spread;
        this.leftArm.yRot = spread;
        this.rightArm.xRot = pitch + bob;
        this.leftArm.xRot = pitch - bob;
        this.rightArm.zRot = roll;
        this.leftArm.zRot = -roll;
    }
}
