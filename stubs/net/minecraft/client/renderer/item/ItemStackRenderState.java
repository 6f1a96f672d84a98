// Stand-in for Minecraft's ItemStackRenderState: only what cavegame calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.joml.Matrix4f;

public class ItemStackRenderState {
    private ItemStack stack = ItemStack.EMPTY;
    private AABB modelBoundingBox = new AABB(0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
    public void set(ItemStack stack, AABB modelBoundingBox) { this.stack = stack; this.modelBoundingBox = modelBoundingBox; }
    public boolean isEmpty() { return stack.isEmpty(); }
    public AABB getModelBoundingBox() { return modelBoundingBox; }
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        // Nothing is submitted unless the collector is a SubmitNodeStorage, unlike Minecraft,
        // which submits each item layer to any collector.
        if (collector instanceof SubmitNodeStorage storage) storage.submits.add(new SubmitNodeStorage.ItemSubmit(stack, new Matrix4f(poseStack.last().pose()), lightCoords));
    }
}
