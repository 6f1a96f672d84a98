// Stand-in for Minecraft's BlockLightEngine: only what cavegame calls.
package net.minecraft.world.level.lighting;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LightChunkGetter;

public final class BlockLightEngine extends LightEngine {
    public BlockLightEngine(LightChunkGetter chunkSource) { super(chunkSource); }
    /**
     * Only drops cached values for the 3x3x3 group of sections around pos, whereas Minecraft's
     * engine queues the block for light propagation.
     */
    @Override public void checkBlock(BlockPos pos) {
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            Map<Integer, int[]> column = cache.get(ChunkPos.asLong((pos.getX() >> 4) + dx, (pos.getZ() >> 4) + dz));
            if (column != null) for (int dy = -1; dy <= 1; dy++) column.remove((pos.getY() >> 4) + dy);
        }
    }
    /**
     * Finds the light at pos by a cost-ordered search outward on each request, whereas Minecraft
     * reads light it has already propagated and stored.
     */
    @Override protected int computeLight(BlockPos pos) {
        Map<BlockPos, Integer> cost = new HashMap<>();
        @SuppressWarnings("unchecked") ArrayDeque<BlockPos>[] buckets = new ArrayDeque[MAX_LEVEL];
        for (int i = 0; i < MAX_LEVEL; i++) buckets[i] = new ArrayDeque<>();
        BlockPos start = pos.immutable();
        cost.put(start, 0);
        buckets[0].add(start);
        int best = 0;
        for (int c = 0; c < MAX_LEVEL && c < MAX_LEVEL - best; c++) {
            while (!buckets[c].isEmpty()) {
                BlockPos p = buckets[c].poll();
                if (cost.get(p) != c) continue;
                BlockState state = getState(p);
                best = Math.max(best, state.getLightEmission() - c);
                int next = c + getOpacity(state);
                if (next >= MAX_LEVEL) continue;
                for (Direction d : Direction.values()) {
                    BlockPos n = p.relative(d);
                    Integer old = cost.get(n);
                    if ((old == null || old > next) && !shapeOccludes(state, lightLeaving(getState(n)), d)) { cost.put(n, next); buckets[next].add(n); }
                }
            }
        }
        return best;
    }
    private static BlockState lightLeaving(BlockState state) { return state.canOcclude() && state.useShapeForLightOcclusion() ? state : Blocks.AIR.defaultBlockState(); }
}
