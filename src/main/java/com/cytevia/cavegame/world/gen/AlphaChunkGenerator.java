/*
 * Builds terrain from an AlphaGenCore bound to the level seed, which returns a 16×16×128 id grid
 * for a chunk. The core is created, or replaced if the seed differs, in createState and again
 * before decoration. Every other path reads it through core, which throws until a seed has been
 * set. Noise filling copies the grid into the chunk on a background thread, and the carving and
 * surface steps do nothing. Height queries regenerate the grid of the chunk that contains the
 * queried column.
 */
package com.cytevia.cavegame.world.gen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Util;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/**
 * A chunk generator with a single fixed biome that fills chunks from Alpha block id grids
 * produced by {@link AlphaGenCore}, and decorates them with {@link AlphaDecorator}.
 */
public class AlphaChunkGenerator extends ChunkGenerator {

    /**
     * Only the biome is serialized; the seed is taken from the level at runtime.
     */
    public static final MapCodec<AlphaChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Biome.CODEC.fieldOf("biome").forGetter(generator -> generator.biome)
            ).apply(instance, instance.stable(AlphaChunkGenerator::new))
    );

    private final Holder<Biome> biome;
    // Keep terrain and decoration on one coherent Alpha seed state.
    private volatile AlphaGenCore core;

    public AlphaChunkGenerator(Holder<Biome> biome) {
        super(new FixedBiomeSource(biome));
        this.biome = biome;
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    @Override
    public ChunkGeneratorStructureState createState(HolderLookup<StructureSet> structureSets, RandomState randomState, long levelSeed) {
        // Must run before fillFromNoise or any height query, because those go through core and
        // fail until a seed is known.
        initCore(levelSeed);
        return super.createState(structureSets, randomState, levelSeed);
    }

    /**
     * Synchronized so concurrent callers build at most one core per seed. A different seed
     * replaces the core, and the volatile field lets readers see the new one without taking the
     * lock.
     */
    private synchronized void initCore(long seed) {
        if (core == null || core.seed() != seed) {
            core = new AlphaGenCore(seed);
        }
    }

    private AlphaGenCore core() {
        AlphaGenCore result = core;
        if (result == null) {
            throw new IllegalStateException("Alpha generator used before seed initialization");
        }
        return result;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess centerChunk) {
        // Runs on the game's background executor, so several doFill calls may run at once while
        // sharing one core.
        return CompletableFuture.supplyAsync(() -> doFill(centerChunk), Util.backgroundExecutor().forName("cavegame_alpha_gen"));
    }

    private ChunkAccess doFill(ChunkAccess chunk) {
        ChunkPos pos = chunk.getPos();
        // The grid layout is (x * 16 + z) * 128 + y, using local x and z.
        int[] blocks = core().generateChunk(pos.x(), pos.z());

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        Heightmap oceanFloor = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap worldSurface = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int columnBase = (x * 16 + z) * 128;
                for (int y = 0; y < 128; y++) {
                    int id = blocks[columnBase + y];
                    // Air cells are skipped, so those positions keep whatever the chunk already
                    // holds, and heightmaps are only updated for blocks that are placed.
                    if (id != AlphaBlockIds.AIR) {
                        BlockState state = AlphaBlockIds.state(id);
                        chunk.setBlockState(cursor.set(x, y, z), state);
                        oceanFloor.update(x, y, z, state);
                        worldSurface.update(x, y, z, state);
                    }
                }
            }
        }
        return chunk;
    }

    /**
     * Left empty because caves are already carved into the grid produced by the core.
     */
    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {
    }

    @Override
    public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess protoChunk) {
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos pos = chunk.getPos();
        // Rebuilds the core before decorating if it is missing or was made for a different seed.
        initCore(level.getSeed());
        new AlphaDecorator(core()).decorate(new AlphaLevelAdapter(level), pos.x(), pos.z());
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion worldGenRegion) {
    }

    @Override
    public int getGenDepth() {
        // Matches the 128-layer grid, which runs from getMinY 0 up to y 127.
        return 128;
    }

    @Override
    public int getSeaLevel() {
        return 64;
    }

    @Override
    public int getMinY() {
        return 0;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
        // Regenerates the whole chunk grid to answer a query about a single column.
        int[] blocks = columnBlocks(x, z);
        // Masking gives the local coordinate even for negative x: -1 & 15 is 15, and -1 >> 4 in
        // columnBlocks is chunk -1.
        int localX = x & 15;
        int localZ = z & 15;
        int columnBase = (localX * 16 + localZ) * 128;
        for (int y = 127; y >= 0; y--) {
            int id = blocks[columnBase + y];
            // Returns one above the highest block this heightmap type treats as opaque, or 0 if
            // the column has none.
            if (id != AlphaBlockIds.AIR && type.isOpaque().test(AlphaBlockIds.state(id))) {
                return y + 1;
            }
        }
        return 0;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor heightAccessor, RandomState randomState) {
        int[] blocks = columnBlocks(x, z);
        int localX = x & 15;
        int localZ = z & 15;
        int columnBase = (localX * 16 + localZ) * 128;
        // Air ids resolve to vanilla air through AlphaBlockIds, so air cells still get a real
        // state in the column.
        BlockState[] states = new BlockState[128];
        for (int y = 0; y < 128; y++) {
            states[y] = AlphaBlockIds.state(blocks[columnBase + y]);
        }
        // The column starts at y 0, matching getMinY.
        return new NoiseColumn(0, states);
    }

    private int[] columnBlocks(int x, int z) {
        return core().generateChunk(x >> 4, z >> 4);
    }

    @Override
    public void addDebugScreenInfo(List<String> result, RandomState randomState, BlockPos feetPos) {
    }
}
