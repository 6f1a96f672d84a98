// Stand-in for Minecraft's SpiderModel: only what cavegame calls.
package net.minecraft.client.model.monster.spider;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class SpiderModel extends EntityModel<LivingEntityRenderState> {
    public SpiderModel(ModelPart root) { super(root); }
    /**
     * Returns an empty mesh, unlike Minecraft's, which defines the spider's parts.
     */
    public static LayerDefinition createSpiderBodyLayer() { return LayerDefinition.create(new MeshDefinition(), 64, 32); }
}
