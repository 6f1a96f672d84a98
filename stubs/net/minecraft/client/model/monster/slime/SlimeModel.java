// Stand-in for Minecraft's SlimeModel: only what cavegame calls.
package net.minecraft.client.model.monster.slime;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;

public class SlimeModel extends EntityModel<SlimeRenderState> {
    public SlimeModel(ModelPart root) { super(root); }
    /**
     * Both layers are empty here, unlike Minecraft's, which hold the slime's outer cube and its
     * inner core.
     */
    public static LayerDefinition createOuterBodyLayer() { return LayerDefinition.create(new MeshDefinition(), 64, 32); }
    public static LayerDefinition createInnerBodyLayer() { return LayerDefinition.create(new MeshDefinition(), 64, 32); }
}
