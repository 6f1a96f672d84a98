// Stand-in for Minecraft's LightEngine: only what cavegame calls.
package net.minecraft.world.level.lighting;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LightChunkGetter;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class LightEngine implements LayerLightEventListener {
    protected static final int MAX_LEVEL = 15;
    protected final LightChunkGetter chunkSource;
    protected final Map<Long, Map<Integer, int[]>> cache = new HashMap<>();
    protected LightEngine(LightChunkGetter chunkSource) { this.chunkSource = chunkSource; }
    public static VoxelShape getOcclusionShape(BlockState state, Direction direction) { return state.canOcclude() && state.useShapeForLightOcclusion() ? state.getFaceOcclusionShape(direction) : Shapes.empty(); }
    protected boolean shapeOccludes(BlockState from, BlockState to, Direction direction) {
        return Shapes.faceShapeOccludes(getOcclusionShape(from, direction), getOcclusionShape(to, direction.getOpposite()));
    }
    protected BlockState getState(BlockPos pos) { return chunkSource.getLevel().getBlockState(pos); }
    protected static int getOpacity(BlockState state) { return Math.max(1, state.getLightBlock()); }
    /**
     * Computes a block's light lazily on first read and caches it per chunk and section, with -1
     * marking uncomputed; Minecraft instead propagates light through queued updates into stored
     * section data.
     */
    @Override public int getLightValue(BlockPos pos) {
        int[] section = cache.computeIfAbsent(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4), k -> new HashMap<>()).computeIfAbsent(pos.getY() >> 4, k -> {
            int[] a = new int[4096];
            Arrays.fill(a, -1);
            return a;
        });
        int i = (pos.getY() & 15) << 8 | (pos.getZ() & 15) << 4 | pos.getX() & 15;
        if (section[i] < 0) section[i] = computeLight(pos);
        return section[i];
    }
    protected abstract int computeLight(BlockPos pos);
    public abstract void checkBlock(BlockPos pos);
}
