// Stand-in for Minecraft's ProtoChunk: only what cavegame calls.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ProtoChunk extends ChunkAccess {
    public ProtoChunk(ChunkPos pos, LevelHeightAccessor heightAccessor) { super(pos, heightAccessor); }
    /**
     * Always null here, unlike Minecraft's stored block entities.
     */
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return null; }
}
