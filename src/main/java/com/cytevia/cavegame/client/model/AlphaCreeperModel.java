/*
 * Supplies a layer definition for vanilla's creeper model, using the same part names so that
 * model's code can bind to it. Head and body share a pivot at y 4, and four identical legs pivot
 * at y 16 at the corners of a 4x8 rectangle.
 */
package com.cytevia.cavegame.client.model;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The Alpha creeper layer for vanilla's CreeperModel: the same parts, with the
 * head and body pivot at y 4 and the legs at y 16.
 */
public final class AlphaCreeperModel {
    private static final int TEXTURE_WIDTH = 64;
    private static final int TEXTURE_HEIGHT = 32;
    private static final float BODY_Y = 4.0F;
    private static final float LEG_Y = 16.0F;
    private static final float LEG_X = 2.0F;
    private static final float LEG_Z = 4.0F;

    private AlphaCreeperModel() {}

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The head box extends from y -8 to 0 above its pivot, while the body box extends from 0
        // to 12 below the same pivot, so the two meet at y 4.
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -8, -4, 8, 8, 8), PartPose.offset(0, BODY_Y, 0));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4), PartPose.offset(0, BODY_Y, 0));
        // One builder is reused for all four legs; each 6-tall box hangs from y 16 down to y 22.
        CubeListBuilder leg = CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 6, 4);
        // Hind legs sit at z +4 and front legs at z -4; right legs are at x -2 and left legs at x
        // +2.
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-LEG_X, LEG_Y, LEG_Z));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(LEG_X, LEG_Y, LEG_Z));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-LEG_X, LEG_Y, -LEG_Z));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(LEG_X, LEG_Y, -LEG_Z));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}
