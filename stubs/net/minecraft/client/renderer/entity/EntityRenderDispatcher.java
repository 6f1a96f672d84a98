// Stand-in for Minecraft's EntityRenderDispatcher: only what cavegame calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers;
    public EntityRenderDispatcher(Map<EntityType<?>, EntityRenderer<?, ?>> renderers) { this.renderers = renderers; }
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) { return (EntityRenderer<? super T, ?>) renderers.get(entity.getType()); }
    public <E extends Entity> EntityRenderState extractEntity(E entity, float partialTick) { return getRenderer(entity).createRenderState(entity, partialTick); }
    @SuppressWarnings("unchecked")
    public <S extends EntityRenderState> void submit(S state, CameraRenderState camera, double x, double y, double z, PoseStack poseStack, SubmitNodeCollector collector) {
        EntityRenderer<?, ? super S> renderer = (EntityRenderer<?, ? super S>) renderers.get(state.entityType);
        poseStack.pushPose();
        // This stub adds no render offset from the entity renderer, unlike Minecraft, which shifts
        // by it.
        poseStack.translate((float) x, (float) y, (float) z);
        renderer.submit(state, poseStack, collector, camera);
        poseStack.popPose();
    }
}
