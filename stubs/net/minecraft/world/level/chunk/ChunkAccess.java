// Stand-in for Minecraft's ChunkAccess: only what cavegame calls.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import org.jspecify.annotations.Nullable;

public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor levelHeightAccessor;
    protected final BlockState[][] sections;
    protected final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    protected ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
        this.chunkPos = chunkPos; this.levelHeightAccessor = heightAccessor;
        this.sections = new BlockState[(heightAccessor.getHeight() + 15) >> 4][];
    }
    public ChunkPos getPos() { return chunkPos; }
    @Override public int getMinY() { return levelHeightAccessor.getMinY(); }
    @Override public int getHeight() { return levelHeightAccessor.getHeight(); }
    @Override public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY() - getMinY();
        BlockState[] s = y < 0 || y >= getHeight() ? null : sections[y >> 4];
        BlockState state = s == null ? null : s[index(pos.getX(), y, pos.getZ())];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }
    /**
     * Stored heightmaps are left untouched here, whereas Minecraft's LevelChunk.setBlockState
     * calls update on its heightmaps for each change.
     */
    public @Nullable BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        int y = pos.getY() - getMinY();
        if (y < 0 || y >= getHeight()) return null;
        BlockState[] s = sections[y >> 4];
        if (s == null) s = sections[y >> 4] = new BlockState[4096];
        int i = index(pos.getX(), y, pos.getZ());
        BlockState old = s[i] == null ? Blocks.AIR.defaultBlockState() : s[i];
        if (old == state) return null;
        s[i] = state;
        return old;
    }
    public @Nullable BlockState setBlockState(BlockPos pos, BlockState state) { return setBlockState(pos, state, Block.UPDATE_ALL); }
    public boolean hasBlocksInSection(int y) { int i = (y - getMinY()) >> 4; return i >= 0 && i < sections.length && sections[i] != null; }
    private static int index(int x, int y, int z) { return (y & 15) << 8 | (z & 15) << 4 | x & 15; }
    public Heightmap getOrCreateHeightmapUnprimed(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, t -> new Heightmap(this, t)); }
    /**
     * Scans the column downward on every call and ignores the heightmaps map, whereas Minecraft
     * reads the stored heightmap's getFirstAvailable minus one; with WORLD_SURFACE and only stone
     * at y 64, the scan returns 64.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = getMaxY(); y >= getMinY(); y--) if (type.isOpaque().test(getBlockState(p.set(x, y, z)))) return y;
        return getMinY() - 1;
    }
}
