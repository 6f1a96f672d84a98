// Stand-in for Minecraft's LevelReader: only what cavegame calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.Mth;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockAndLightGetter, CollisionGetter, SignalGetter {
    ChunkAccess getChunk(int x, int z);
    default ChunkAccess getChunk(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    boolean hasChunk(int x, int z);
    int getHeight(Heightmap.Types type, int x, int z);
    int getSkyDarken();
    DimensionType dimensionType();
    RegistryAccess registryAccess();
    boolean isClientSide();
    @Override default int getMinY() { return dimensionType().minY(); }
    @Override default int getHeight() { return dimensionType().height(); }
    default int getMaxLocalRawBrightness(BlockPos pos) { return getMaxLocalRawBrightness(pos, getSkyDarken()); }
    default int getMaxLocalRawBrightness(BlockPos pos, int skyDarken) { return getRawBrightness(pos, skyDarken); }
    default float getLightLevelDependentMagicValue(BlockPos pos) {
        float f = getMaxLocalRawBrightness(pos) / 15.0F;
        return Mth.lerp(dimensionType().ambientLight(), f / (4.0F - 3.0F * f), 1.0F);
    }
    default boolean containsAnyLiquid(AABB box) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = Mth.floor(box.minX); x < Mth.ceil(box.maxX); x++)
            for (int y = Mth.floor(box.minY); y < Mth.ceil(box.maxY); y++)
                for (int z = Mth.floor(box.minZ); z < Mth.ceil(box.maxZ); z++)
                    if (!getBlockState(p.set(x, y, z)).getFluidState().isEmpty()) return true;
        return false;
    }
}
