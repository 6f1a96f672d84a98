// Stand-in for Minecraft's ItemEntityRenderer: only what cavegame calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.world.entity.item.ItemEntity;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity, ItemEntityRenderState> {
    public ItemEntityRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public ItemEntityRenderState createRenderState() { return new ItemEntityRenderState(); }
    @Override
    public void extractRenderState(ItemEntity entity, ItemEntityRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.item.set(entity.getItem(), state.item.getModelBoundingBox());
        state.count = entity.getItem().getCount();
        state.bobOffset = entity.bobOffs;
    }
    @Override
    public void submit(ItemEntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // Drawn once at the entity origin, while Minecraft's renderer bobs and spins the item and
        // draws extra copies for larger stacks.
        state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        super.submit(state, poseStack, collector, camera);
    }
}
