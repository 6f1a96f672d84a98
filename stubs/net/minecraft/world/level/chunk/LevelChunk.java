// Stand-in for Minecraft's LevelChunk: only what cavegame calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

public class LevelChunk extends ChunkAccess {
    private final Level level;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public LevelChunk(Level level, ChunkPos pos) { super(pos, level); this.level = level; }
    public LevelChunk(ServerLevel level, ProtoChunk proto) {
        this(level, proto.getPos());
        System.arraycopy(proto.sections, 0, sections, 0, sections.length);
        heightmaps.putAll(proto.heightmaps);
    }
    public Level getLevel() { return level; }
    public Map<BlockPos, BlockEntity> getBlockEntities() { return blockEntities; }
    @Override public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Stores the entity whatever block stands at its position and leaves its removed flag as is,
     * whereas Minecraft's version warns and skips the entity when that block has no block entity,
     * and clears the removed flag before storing.
     */
    public void setBlockEntity(BlockEntity be) {
        be.setLevel(level);
        level.addBlockEntityTicker(be);
        BlockEntity old = blockEntities.put(be.getBlockPos(), be);
        if (old != null && old != be) old.setRemoved();
    }
    /**
     * Removes only the map entry, whereas Minecraft's version also drops the ticker for that
     * position.
     */
    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.setRemoved();
    }
    /**
     * Heightmaps are not updated and the chunk is not marked unsaved here, unlike Minecraft, which
     * does both on each change.
     */
    @Override public @Nullable BlockState setBlockState(BlockPos pos, BlockState state, int flags) {
        BlockState old = super.setBlockState(pos, state, flags);
        if (old == null) return null;
        level.getLightEngine().checkBlock(pos);
        boolean changed = !old.is(state.getBlock()), moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        boolean sideEffects = (flags & Block.UPDATE_SKIP_BLOCK_ENTITY_SIDEEFFECTS) == 0;
        if (changed && old.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null && !level.isClientSide() && sideEffects) be.preRemoveSideEffects(pos, old);
            removeBlockEntity(pos);
        }
        if (changed && level instanceof ServerLevel sl && ((flags & Block.UPDATE_NEIGHBORS) != 0 || moved)) old.affectNeighborsAfterRemoval(sl, pos, moved);
        if (!getBlockState(pos).is(state.getBlock())) return null;
        if (!level.isClientSide() && (flags & Block.UPDATE_SKIP_ON_PLACE) == 0) state.onPlace(level, pos, old, moved);
        if (state.hasBlockEntity() && getBlockEntity(pos) == null) {
            BlockEntity be = ((EntityBlock) state.getBlock()).newBlockEntity(pos.immutable(), state);
            if (be != null) setBlockEntity(be);
        } else if (state.hasBlockEntity() && getBlockEntity(pos) != null) getBlockEntity(pos).setBlockState(state);
        return old;
    }
}
