// Stand-in for Minecraft's SkyLightEngine: only what cavegame calls.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LightChunkGetter;

public final class SkyLightEngine extends LightEngine {
    public SkyLightEngine(LightChunkGetter chunkSource) { super(chunkSource); }
    @Override public void checkBlock(BlockPos pos) { cache.remove(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4)); }
    /**
     * Scans only this column down from the top; unlike Minecraft, sky light never spreads sideways
     * here, so caves opened from the side stay dark.
     */
    @Override protected int computeLight(BlockPos pos) {
        BlockGetter level = chunkSource.getLevel();
        if (pos.getY() > level.getMaxY()) return MAX_LEVEL;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        BlockState above = null;
        int light = MAX_LEVEL;
        for (int y = level.getMaxY(); y >= pos.getY(); y--) {
            BlockState state = getState(p.set(pos.getX(), y, pos.getZ()));
            if (above != null && shapeOccludes(above, state, Direction.DOWN)) return 0;
            light -= state.getLightBlock();
            if (light <= 0) return 0;
            above = state;
        }
        return light;
    }
}
