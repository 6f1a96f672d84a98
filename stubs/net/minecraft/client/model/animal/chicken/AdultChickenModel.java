// Stand-in for Minecraft's AdultChickenModel: only what cavegame calls.
package net.minecraft.client.model.animal.chicken;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.ChickenRenderState;

public class AdultChickenModel extends EntityModel<ChickenRenderState> {
    public AdultChickenModel(ModelPart root) { super(root); }
    /**
     * The layer is an empty mesh, unlike Minecraft's, which defines the chicken's head, beak,
     * body, legs and wings.
     */
    public static LayerDefinition createBodyLayer() { return LayerDefinition.create(new MeshDefinition(), 64, 32); }
}
