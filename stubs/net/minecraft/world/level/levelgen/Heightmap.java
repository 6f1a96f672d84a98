// Stand-in for Minecraft's Heightmap: only what cavegame calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private static final Predicate<BlockState> NOT_AIR = s -> !s.isAir();
    private static final Predicate<BlockState> MOTION_BLOCKING = s -> s.blocksMotion() || !s.getFluidState().isEmpty();
    private final ChunkAccess chunk;
    private final Predicate<BlockState> isOpaque;
    private final int[] data = new int[256];
    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk; this.isOpaque = type.isOpaque();
        java.util.Arrays.fill(data, chunk.getMinY());
    }
    public boolean update(int x, int y, int z, BlockState state) {
        int first = getFirstAvailable(x, z);
        if (y <= first - 2) return false;
        if (isOpaque.test(state)) {
            if (y >= first) { data[x + z * 16] = y + 1; return true; }
        } else if (first - 1 == y) {
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int yy = y - 1; yy >= chunk.getMinY(); yy--) if (isOpaque.test(chunk.getBlockState(p.set(x, yy, z)))) { data[x + z * 16] = yy + 1; return true; }
            data[x + z * 16] = chunk.getMinY();
            return true;
        }
        return false;
    }
    public int getFirstAvailable(int x, int z) { return data[x + z * 16]; }

    public enum Types {
        WORLD_SURFACE_WG(NOT_AIR), WORLD_SURFACE(NOT_AIR), OCEAN_FLOOR_WG(BlockState::blocksMotion), OCEAN_FLOOR(BlockState::blocksMotion),
        /**
         * Leaves are found by tag here; Minecraft tests for a LeavesBlock instance.
         */
        MOTION_BLOCKING(Heightmap.MOTION_BLOCKING), MOTION_BLOCKING_NO_LEAVES(s -> Heightmap.MOTION_BLOCKING.test(s) && !s.is(BlockTags.LEAVES));
        private final Predicate<BlockState> isOpaque;
        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
