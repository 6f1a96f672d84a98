// Stand-in for Minecraft's LightEngine: only what cavegame calls.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class LightEngine implements LayerLightEventListener {
    protected static final int MAX_LEVEL = 15;
    protected final LightChunkGetter chunkSource;
    protected LightEngine(LightChunkGetter chunkSource) { this.chunkSource = chunkSource; }
    public static VoxelShape getOcclusionShape(BlockState state, Direction direction) { return state.canOcclude() ? state.getFaceOcclusionShape(direction) : Shapes.empty(); }
    protected boolean shapeOccludes(BlockState from, BlockState to, Direction direction) {
        return Shapes.faceShapeOccludes(getOcclusionShape(from, direction), getOcclusionShape(to, direction.getOpposite()));
    }
    protected BlockState getState(BlockPos pos) { return chunkSource.getLevel().getBlockState(pos); }
    protected static int getOpacity(BlockState state) { return Math.max(1, state.getLightBlock()); }
}
