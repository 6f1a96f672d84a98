/*
 * Builds the cow's mesh on the shared quadruped base. It reuses that class's animation, leg helper
 * and 64x32 texture size, and adds horns and an udder.
 */
package com.cytevia.cavegame.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Alpha cow: the quadruped with horns, udder and long legs.
 */
public class AlphaCowModel extends AlphaQuadrupedModel {
    private static final int LEG_HEIGHT = 12;
    private static final float LEG_X = 4.0F;
    private static final float FRONT_LEG_Z = -6.0F;

    public AlphaCowModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Two 1x3x1 horns share the same texture offset, placed either side of the 8x8x6 head.
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -4, -6, 8, 8, 6)
                .texOffs(22, 0).addBox(-5, -5, -4, 1, 3, 1)
                .texOffs(22, 0).addBox(4, -5, -4, 1, 3, 1), PartPose.offset(0, 4, -8));
        // The second box on the body is the udder; the quarter-turn about X lays the 18-tall body
        // box flat along the cow's length.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(18, 4).addBox(-6, -10, -7, 12, 18, 10)
                .texOffs(52, 0).addBox(-2, 2, -8, 4, 6, 1), PartPose.offsetAndRotation(0, 5, 2, Mth.HALF_PI, 0, 0));
        // With 12-tall legs, the helper pivots them at y 24 - 12 = 12, with the front pair at z -6
        // instead of the quadruped's -5.
        legs(root, LEG_X, FRONT_LEG_Z, LEG_HEIGHT, CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, LEG_HEIGHT, 4));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}
