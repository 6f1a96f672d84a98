/*
 * Draws AlphaCow through the shared AlphaMobRenderer. It uses an AlphaCowModel baked from the COW
 * layer and passes a normal texture, a silhouette texture and a 0.7 shadow radius.
 */
package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.client.CaveGameModelLayers;
import com.cytevia.cavegame.client.CaveGameTextures;
import com.cytevia.cavegame.client.model.AlphaCowModel;
import com.cytevia.cavegame.content.entity.AlphaCow;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class AlphaCowRenderer extends AlphaMobRenderer<AlphaCow, LivingEntityRenderState, AlphaCowModel> {
    private static final float SHADOW_RADIUS = 0.7F;

    public AlphaCowRenderer(EntityRendererProvider.Context context) {
        super(context, new AlphaCowModel(context.bakeLayer(CaveGameModelLayers.COW)),
            SHADOW_RADIUS, CaveGameTextures.COW, CaveGameTextures.COW_SILHOUETTE);
    }

    /**
     * Only stock living-entity state is needed, so there is no extractRenderState override.
     */
    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }
}
