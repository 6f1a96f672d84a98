// Stand-in for Minecraft's BlockModelRenderState: only what cavegame calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class BlockModelRenderState {
    @Nullable BlockState blockState;
    public boolean isEmpty() { return blockState == null || blockState.isAir(); }
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) { if (!isEmpty()) collector.submitBlock(poseStack, blockState, lightCoords, overlayCoords, outlineColor); }
}
