/*
 * Builds four-legged meshes on vanilla's quadruped model, so head turning and leg swing come from
 * that model's animation. The private `mesh` builder sizes the body from the leg height and an
 * inflation. Pig, pig saddle and sheep layers start from it. The package-visible `legs` helper
 * places the four legs and is shared with the cow model.
 */
package com.cytevia.cavegame.client.model;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.util.Mth;

/**
 * Alpha four-legged mob (pig, sheep and their overlays) on a 64x32 texture.
 * Head look and leg swing are vanilla's quadruped animation, as in Alpha.
 */
public class AlphaQuadrupedModel extends QuadrupedModel<LivingEntityRenderState> {
    /**
     * Package-visible so the cow model can bind its layer to the same texture size.
     */
    static final int TEXTURE_WIDTH = 64;
    static final int TEXTURE_HEIGHT = 32;
    private static final int PIG_LEG_HEIGHT = 6;
    private static final int SHEEP_LEG_HEIGHT = 12;
    private static final int WOOL_LEG_HEIGHT = 6;
    private static final float LEG_X = 3.0F;
    private static final float FRONT_LEG_Z = -5.0F;
    private static final float SHEEP_HEAD_Y = 6.0F;
    private static final float SHEEP_HEAD_Z = -8.0F;
    private static final float SHEEP_BODY_Y = 5.0F;
    private static final float BODY_Z = 2.0F;
    /**
     * The saddle layer reuses the pig mesh with every box grown by 0.5, so it sits just outside
     * the pig's skin.
     */
    private static final CubeDeformation SADDLE = new CubeDeformation(0.5F);
    private static final CubeDeformation WOOL_HEAD = new CubeDeformation(0.6F);
    private static final CubeDeformation WOOL_BODY = new CubeDeformation(1.75F);
    private static final CubeDeformation WOOL_LEG = new CubeDeformation(0.5F);

    public AlphaQuadrupedModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createPigLayer() {
        // With 6-tall legs the head pivots at y 12, the body at y 11, and the legs at y 18.
        return LayerDefinition.create(mesh(PIG_LEG_HEIGHT, CubeDeformation.NONE), TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    public static LayerDefinition createPigSaddleLayer() {
        return LayerDefinition.create(mesh(PIG_LEG_HEIGHT, SADDLE), TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    public static LayerDefinition createSheepLayer() {
        // Starts from the 12-leg mesh to get the leg positions and boxes, then replaces the head
        // and body with the sheep's narrower boxes.
        MeshDefinition mesh = mesh(SHEEP_LEG_HEIGHT, CubeDeformation.NONE);
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-3, -4, -6, 6, 6, 8), PartPose.offset(0, SHEEP_HEAD_Y, SHEEP_HEAD_Z));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-4, -10, -7, 8, 16, 6),
                PartPose.offsetAndRotation(0, SHEEP_BODY_Y, BODY_Z, Mth.HALF_PI, 0, 0));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    public static LayerDefinition createSheepWoolLayer() {
        // Built from an empty mesh rather than `mesh`, so each wool part can take its own
        // inflation.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-3, -4, -4, 6, 6, 6, WOOL_HEAD), PartPose.offset(0, SHEEP_HEAD_Y, SHEEP_HEAD_Z));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-4, -10, -7, 8, 16, 6, WOOL_BODY),
                PartPose.offsetAndRotation(0, SHEEP_BODY_Y, BODY_Z, Mth.HALF_PI, 0, 0));
        // The wool legs pivot as if 12 tall (y 12) but are only 6 tall, so the wool covers the
        // upper half of each leg.
        legs(root, LEG_X, FRONT_LEG_Z, SHEEP_LEG_HEIGHT, CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, WOOL_LEG_HEIGHT, 4, WOOL_LEG));
        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    /** Alpha's ModelQuadruped: legs of the given height, every box inflated alike. */
    private static MeshDefinition mesh(int legHeight, CubeDeformation inflate) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().addBox(-4, -4, -8, 8, 8, 8, inflate), PartPose.offset(0, 18 - legHeight, -6));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(28, 8).addBox(-5, -10, -7, 10, 16, 8, inflate),
                PartPose.offsetAndRotation(0, 17 - legHeight, BODY_Z, Mth.HALF_PI, 0, 0));
        legs(root, LEG_X, FRONT_LEG_Z, legHeight, CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, legHeight, 4, inflate));
        return mesh;
    }

    /** The four legs, hind ones at z 7, pivoting at 24 minus the leg height. */
    static void legs(PartDefinition root, float x, float frontZ, int legHeight, CubeListBuilder leg) {
        float y = 24 - legHeight;
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-x, y, 7));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(x, y, 7));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-x, y, frontZ));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(x, y, frontZ));
    }
}
