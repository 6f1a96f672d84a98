// Stand-in for Minecraft's ServerChunkCache: only what cavegame calls.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.lighting.LevelLightEngine;
import org.jspecify.annotations.Nullable;

public class ServerChunkCache extends ChunkSource {
    /**
     * Fixed at 3, where Minecraft reads the randomTickSpeed game rule on every tick.
     */
    private static final int RANDOM_TICK_SPEED = 3;
    private final ServerLevel level;
    private final ChunkGenerator generator;
    private final RandomState randomState = new RandomState();
    private final StructureManager structureManager = new StructureManager();
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final Set<Long> decorated = new HashSet<>();
    private final LevelLightEngine lightEngine;
    boolean decorating;
    public ServerChunkCache(ServerLevel level, ChunkGenerator generator) {
        this.level = level;
        this.generator = generator;
        this.lightEngine = new LevelLightEngine(this, true, level.dimensionType().hasSkyLight());
        generator.createState(null, randomState, level.getSeed());
    }
    public ChunkGenerator getGenerator() { return generator; }
    /**
     * Generates chunks synchronously on first request and never unloads them; with load true it
     * also fills missing neighbours and decorates once, whereas Minecraft runs generation stages
     * asynchronously under tickets.
     */
    @Override public @Nullable LevelChunk getChunk(int x, int z, boolean load) {
        LevelChunk chunk = chunks.get(ChunkPos.asLong(x, z));
        if (!load) return chunk;
        if (chunk == null) chunk = fill(x, z);
        if (!decorating && decorated.add(ChunkPos.asLong(x, z))) {
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (!chunks.containsKey(ChunkPos.asLong(x + dx, z + dz))) fill(x + dx, z + dz);
            decorating = true;
            try { generator.applyBiomeDecoration(level, chunk, structureManager); } finally { decorating = false; }
        }
        return chunk;
    }
    private LevelChunk fill(int x, int z) {
        ProtoChunk proto = new ProtoChunk(new ChunkPos(x, z), level);
        generator.fillFromNoise(Blender.empty(), randomState, structureManager, proto).join();
        LevelChunk chunk = new LevelChunk(level, proto);
        chunks.put(ChunkPos.asLong(x, z), chunk);
        return chunk;
    }
    /**
     * haveTime is ignored.
     */
    public void tick(BooleanSupplier haveTime, boolean tickChunks) { if (tickChunks) for (LevelChunk chunk : List.copyOf(chunks.values())) if (blockTicking(chunk.getPos())) level.tickChunk(chunk, RANDOM_TICK_SPEED); }
    private boolean blockTicking(ChunkPos pos) {
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (!decorated.contains(ChunkPos.asLong(pos.x() + dx, pos.z() + dz))) return false;
        return true;
    }
    @Override public boolean hasChunk(int x, int z) { return chunks.containsKey(ChunkPos.asLong(x, z)); }
    @Override public LevelLightEngine getLightEngine() { return lightEngine; }
    @Override public BlockGetter getLevel() { return level; }
}
