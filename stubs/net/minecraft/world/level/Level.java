// Stand-in for Minecraft's Level: only what cavegame calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import org.jspecify.annotations.Nullable;

public abstract class Level extends AttachmentHolder implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public final RandomSource random = RandomSource.create();
    protected final WritableLevelData levelData;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Holder<DimensionType> dimensionTypeRegistration;
    private final boolean isClientSide;
    private final DamageSources damageSources = new DamageSources();
    protected final List<Entity> entities = new ArrayList<>();
    private final List<Tick> ticks = new ArrayList<>();
    private final List<BlockEntity> blockEntityTickers = new ArrayList<>();
    private long tickOrder;
    protected int skyDarken;

    private static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private record Tick(BlockPos pos, Object type, long time, long order) {}

    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        this.levelData = levelData; this.dimension = dimension; this.registryAccess = registryAccess;
        this.dimensionTypeRegistration = dimensionTypeRegistration; this.isClientSide = isClientSide;
    }
    public abstract ChunkSource getChunkSource();
    public ResourceKey<Level> dimension() { return dimension; }
    @Override public DimensionType dimensionType() { return dimensionTypeRegistration.value(); }
    public Holder<DimensionType> dimensionTypeRegistration() { return dimensionTypeRegistration; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    @Override public LevelData getLevelData() { return levelData; }
    public DamageSources damageSources() { return damageSources; }
    @Override public LevelLightEngine getLightEngine() { return getChunkSource().getLightEngine(); }
    @Override public int getSkyDarken() { return skyDarken; }
    public boolean isBrightOutside() { return !dimensionType().hasFixedTime() && skyDarken < 4; }
    public long getDayTime() { return levelData.getDayTime(); }
    public LevelData.RespawnData getRespawnData() { return levelData.getRespawnData(); }
    @Override public @Nullable MinecraftServer getServer() { return null; }

    @Override public LevelChunk getChunk(int x, int z) { return getChunkSource().getChunk(x, z, true); }
    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    @Override public boolean hasChunk(int x, int z) { return getChunkSource().hasChunk(x, z); }
    @Override public int getHeight(Heightmap.Types type, int x, int z) { return getChunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1; }
    @Override public BlockState getBlockState(BlockPos pos) { return getChunkAt(pos).getBlockState(pos); }
    @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    @Override public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return isOutsideBuildHeight(pos) ? null : getChunkAt(pos).getBlockEntity(pos); }
    public void setBlockEntity(BlockEntity blockEntity) { getChunkAt(blockEntity.getBlockPos()).setBlockEntity(blockEntity); }
    public void removeBlockEntity(BlockPos pos) { getChunkAt(pos).removeBlockEntity(pos); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state, flags);
        if (old == null) return false;
        if (getBlockState(pos) != state) return true;
        onBlockStateChange(pos, old, state);
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        // Comparator output updates and indirect neighbour-shape updates are not run here, unlike
        // Minecraft's setBlock.
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) state.updateNeighbourShapes(this, pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
        return true;
    }
    @Override public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }
    @Override public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (dropBlock) Block.dropResources(state, this, pos, getBlockEntity(pos), entity, net.minecraft.world.item.ItemStack.EMPTY);
        // No block-break level event or destroy game event is raised here, unlike Minecraft.
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }
    public void onBlockStateChange(BlockPos pos, BlockState oldState, BlockState newState) {}
    /**
     * Empty in this stub, so block changes reach no client.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    /**
     * Each neighbour is called directly and recursively, not through Minecraft's queued neighbour
     * updater, so maxChainedNeighborUpdates has no effect and update chains can nest deeply.
     */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        for (Direction d : UPDATE_ORDER) neighborChanged(pos.relative(d), block, null);
    }
    public void neighborChanged(BlockPos pos, Block changed, @Nullable Orientation orientation) {
        if (!isClientSide) getBlockState(pos).handleNeighborChanged(this, pos, changed, orientation, false);
    }
    /**
     * All four horizontal neighbours are notified whatever they are, unlike Minecraft, which
     * notifies only comparators, including one placed behind a solid block.
     */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        for (Direction d : Direction.Plane.HORIZONTAL) neighborChanged(pos.relative(d), block, null);
    }

    @Override public void scheduleTick(BlockPos pos, Block block, int delay) { schedule(pos, block, delay); }
    @Override public void scheduleTick(BlockPos pos, Fluid fluid, int delay) { schedule(pos, fluid, delay); }
    private void schedule(BlockPos pos, Object type, int delay) {
        BlockPos p = pos.immutable();
        for (Tick t : ticks) if (t.pos.equals(p) && t.type == type) return;
        ticks.add(new Tick(p, type, getGameTime() + delay, tickOrder++));
    }
    protected void runScheduledTicks() {
        List<Tick> due = new ArrayList<>();
        for (Tick t : ticks) if (t.time <= getGameTime()) due.add(t);
        ticks.removeAll(due);
        // Blocks and fluids share one queue ordered by due time, then by scheduling order, unlike
        // Minecraft, which runs all due block ticks before fluid ticks, also orders by priority
        // and caps how many run per game tick.
        due.sort((a, b) -> a.time != b.time ? Long.compare(a.time, b.time) : Long.compare(a.order, b.order));
        ServerLevel level = (ServerLevel) this;
        for (Tick t : due) {
            BlockState state = getBlockState(t.pos);
            if (t.type instanceof Block b) { if (state.is(b)) state.tick(level, t.pos, random); }
            else if (state.getFluidState().getType() == t.type) state.getFluidState().tick(level, t.pos, state);
        }
    }
    /**
     * Only random ticks run here, whereas Minecraft's chunk tick also handles weather effects such
     * as lightning, ice and snow.
     */
    public void tickChunk(LevelChunk chunk, int randomTickSpeed) {
        ServerLevel level = (ServerLevel) this;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = chunk.getMinY(); y <= chunk.getMaxY(); y += 16) {
            if (!chunk.hasBlocksInSection(y)) continue;
            for (int i = 0; i < randomTickSpeed; i++) {
                p.set(chunk.getPos().getMinBlockX() + random.nextInt(16), y + random.nextInt(16), chunk.getPos().getMinBlockZ() + random.nextInt(16));
                BlockState state = chunk.getBlockState(p);
                if (state.isRandomlyTicking()) state.randomTick(level, p.immutable(), random);
                if (state.getFluidState().isRandomlyTicking()) state.getFluidState().randomTick(level, p.immutable(), random);
            }
        }
    }
    public void addBlockEntityTicker(BlockEntity blockEntity) { if (!blockEntityTickers.contains(blockEntity)) blockEntityTickers.add(blockEntity); }
    @SuppressWarnings("unchecked")
    protected void tickBlockEntities() {
        blockEntityTickers.removeIf(BlockEntity::isRemoved);
        for (BlockEntity be : new ArrayList<>(blockEntityTickers)) {
            BlockState state = be.getBlockState();
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock eb)) continue;
            BlockEntityTicker<BlockEntity> ticker = eb.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
        }
    }

    /**
     * This always accepts the entity and returns true, even for one already added, unlike
     * Minecraft, which refuses an entity whose UUID is already present.
     */
    @Override public boolean addFreshEntity(Entity entity) { entities.add(entity); return true; }
    public Iterable<Entity> getAllEntities() { entities.removeIf(Entity::isRemoved); return new ArrayList<>(entities); }
    @Override public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> selector) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (e != except && e.getBoundingBox().intersects(box) && selector.test(e)) out.add(e);
        return out;
    }
    @Override public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> type, AABB box, Predicate<? super T> selector) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) { T t = type.tryCast(e); if (t != null && e.getBoundingBox().intersects(box) && selector.test(t)) out.add(t); }
        return out;
    }
    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> type, Predicate<? super T> selector) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) { T t = type.tryCast(e); if (t != null && selector.test(t)) out.add(t); }
        return out;
    }
    @Override public List<VoxelShape> getEntityCollisions(@Nullable Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        // With a null entity every entity's box counts, and spectators are never excluded here,
        // unlike Minecraft, which keeps only non-spectator entities that can be collided with.
        for (Entity e : getEntities(entity, box.inflate(1.0E-7), e -> entity == null || e.canBeCollidedWith(entity))) out.add(net.minecraft.world.phys.shapes.Shapes.create(e.getBoundingBox()));
        return out;
    }

    /**
     * Sounds, particles, level events and game events in this stub are dropped, whereas a
     * Minecraft level plays or broadcasts them.
     */
    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {}
    public void playSound(@Nullable Player source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) { playSound((Entity) source, x, y, z, sound, category, volume, pitch); }
    public void playSound(@Nullable Player source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) { playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch); }
    @Override public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) { playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch); }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {}
    @Override public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {}
    @Override public void levelEvent(@Nullable Entity source, int type, BlockPos pos, int data) {}
    @Override public void gameEvent(@Nullable Entity source, Holder<GameEvent> event, BlockPos pos) {}
}
