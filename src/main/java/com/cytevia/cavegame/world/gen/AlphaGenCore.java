/*
 * Builds one chunk of Alpha-style terrain as a flat array of block ids. generateChunk checks a
 * small shared cache, then runs three passes in a fixed order. generateTerrain turns the coarse
 * 5x5x17 grid from densityField into stone, water and air, and replaceSurface rewrites the top of
 * each stone column and lays bedrock. The cave generator runs last, so caves cut through the
 * surface layers. The noises come from the world seed in the constructor, and the decorator reads
 * the seed, the winter flag and the tree noise through the accessors.
 */
package com.cytevia.cavegame.world.gen;

import com.cytevia.cavegame.config.CaveGameServerConfig;
import com.cytevia.cavegame.world.gen.noise.AlphaOctaveNoise;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Alpha 1.1.2 terrain: fills a chunk's block id grid from the octave noise density field, lays the
 * surface and bedrock, then carves caves. The noises are read-only after construction, so one
 * instance serves several generation threads; each call keeps its own random and buffers.
 */
public final class AlphaGenCore {

    private static final int CELL_WIDTH = 4;
    /**
     * A chunk is 4 cells of 4 blocks on each horizontal side; the field needs 5 samples per side
     * because each cell reads both of its corners.
     */
    private static final int CELLS = 16 / CELL_WIDTH;
    private static final int FIELD_WIDTH = CELLS + 1;
    /**
     * 17 vertical samples bound 16 cells of CELL_HEIGHT 8 blocks, which covers the 128-block
     * height.
     */
    private static final int FIELD_HEIGHT = 17;
    private static final int CELL_HEIGHT = 8;
    private static final int WORLD_HEIGHT = 128;
    private static final int SEA_LEVEL = 64;
    private static final int CHUNK_BLOCKS = 16 * 16 * WORLD_HEIGHT;
    private static final double HORIZONTAL_SCALE = 684.412;
    private static final double VERTICAL_SCALE = 684.412;
    private static final double SURFACE_SCALE = 0.03125;
    private static final double GRAVEL_Y = 109.0134;
    private static final long CHUNK_SEED_X = 341873128712L;
    private static final long CHUNK_SEED_Z = 132897987541L;
    private static final int WINTER_CHANCE = 4;
    private static final int CACHE_SIZE = 32;

    private final long seed;
    private final boolean winter;
    private final AlphaOctaveNoise minLimitNoise;
    private final AlphaOctaveNoise maxLimitNoise;
    private final AlphaOctaveNoise mainNoise;
    private final AlphaOctaveNoise surfaceNoise;
    private final AlphaOctaveNoise depthNoise;
    private final AlphaOctaveNoise scaleNoise;
    private final AlphaOctaveNoise heightNoise;
    private final AlphaOctaveNoise treeNoise;
    /**
     * An access-ordered LinkedHashMap drops its least recently used entry once there are more than
     * CACHE_SIZE chunks. get reorders such a map, so reads also go through the synchronized
     * wrapper.
     */
    private final Map<Long, int[]> recent = Collections.synchronizedMap(new LinkedHashMap<>(CACHE_SIZE, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, int[]> eldest) {
            return size() > CACHE_SIZE;
        }
    });

    public AlphaGenCore(long seed) {
        this.seed = seed;
        this.winter = switch (CaveGameServerConfig.winterWorld()) {
            case ALWAYS -> true;
            case NEVER -> false;
            // A separate Random keeps this draw from shifting the noise seeding below.
            case AUTO -> new Random(seed).nextInt(WINTER_CHANCE) == 0;
        };
        // Each noise takes its draws from this one Random in turn, so the construction order fixes
        // every noise, and reordering these lines changes all terrain for a seed.
        Random random = new Random(seed);
        this.minLimitNoise = new AlphaOctaveNoise(random, 16);
        this.maxLimitNoise = new AlphaOctaveNoise(random, 16);
        this.mainNoise = new AlphaOctaveNoise(random, 8);
        this.surfaceNoise = new AlphaOctaveNoise(random, 4);
        this.depthNoise = new AlphaOctaveNoise(random, 4);
        this.scaleNoise = new AlphaOctaveNoise(random, 10);
        this.heightNoise = new AlphaOctaveNoise(random, 16);
        this.treeNoise = new AlphaOctaveNoise(random, 8);
    }

    public long seed() {
        return seed;
    }

    /** Whether this is a winter world: ice on the sea and snow on the ground. */
    public boolean winter() {
        return winter;
    }

    /** The noise that sets how many trees a chunk gets. */
    public AlphaOctaveNoise treeNoise() {
        return treeNoise;
    }

    /**
     * Returns the chunk's block ids, indexed {@code (x * 16 + z) * 128 + y}, 0 for air. Recent chunks
     * are kept, so the array must not be changed by the caller.
     */
    public int[] generateChunk(int chunkX, int chunkZ) {
        // chunkX fills the high 32 bits and chunkZ the low 32, and the mask stops a negative
        // chunkZ from sign-extending over chunkX. Example: chunkX 1 and chunkZ -1 give
        // 0x00000001FFFFFFFF.
        long key = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
        int[] cached = recent.get(key);
        if (cached != null) {
            return cached;
        }
        // Seeded from the chunk coordinates alone, without the world seed; this random drives only
        // the surface pass.
        Random random = new Random(chunkX * CHUNK_SEED_X + chunkZ * CHUNK_SEED_Z);
        int[] blocks = new int[CHUNK_BLOCKS];
        generateTerrain(chunkX, chunkZ, blocks);
        replaceSurface(chunkX, chunkZ, blocks, random);
        new AlphaCaveGenerator().generate(seed, chunkX, chunkZ, blocks);
        // The lookup and this put are separate calls, so two threads asking for the same new chunk
        // may each build it; the later put replaces the earlier entry.
        recent.put(key, blocks);
        return blocks;
    }

    private void generateTerrain(int chunkX, int chunkZ, int[] blocks) {
        // Field coordinates are in cells, so chunk 1 starts at cell 4.
        double[] field = densityField(chunkX * CELLS, chunkZ * CELLS);
        for (int cellX = 0; cellX < CELLS; cellX++) {
            for (int cellZ = 0; cellZ < CELLS; cellZ++) {
                for (int cellY = 0; cellY < FIELD_HEIGHT - 1; cellY++) {
                    // Densities at the cell's four corners at its lower level; the steps move them
                    // up one block at a time over CELL_HEIGHT blocks.
                    double d00 = field[(cellX * FIELD_WIDTH + cellZ) * FIELD_HEIGHT + cellY];
                    double d01 = field[(cellX * FIELD_WIDTH + cellZ + 1) * FIELD_HEIGHT + cellY];
                    double d10 = field[((cellX + 1) * FIELD_WIDTH + cellZ) * FIELD_HEIGHT + cellY];
                    double d11 = field[((cellX + 1) * FIELD_WIDTH + cellZ + 1) * FIELD_HEIGHT + cellY];
                    double step00 = (field[(cellX * FIELD_WIDTH + cellZ) * FIELD_HEIGHT + cellY + 1] - d00) / CELL_HEIGHT;
                    double step01 = (field[(cellX * FIELD_WIDTH + cellZ + 1) * FIELD_HEIGHT + cellY + 1] - d01) / CELL_HEIGHT;
                    double step10 = (field[((cellX + 1) * FIELD_WIDTH + cellZ) * FIELD_HEIGHT + cellY + 1] - d10) / CELL_HEIGHT;
                    double step11 = (field[((cellX + 1) * FIELD_WIDTH + cellZ + 1) * FIELD_HEIGHT + cellY + 1] - d11) / CELL_HEIGHT;

                    for (int subY = 0; subY < CELL_HEIGHT; subY++) {
                        int y = cellY * CELL_HEIGHT + subY;
                        double rowStart = d00;
                        double rowEnd = d01;
                        double rowStartStep = (d10 - d00) / CELL_WIDTH;
                        double rowEndStep = (d11 - d01) / CELL_WIDTH;
                        for (int subX = 0; subX < CELL_WIDTH; subX++) {
                            // Blocks are laid out (x * 16 + z) * 128 + y, so one step in z adds
                            // WORLD_HEIGHT. Example: cellX 1, subX 2, cellZ 3 and y 10 give (6 *
                            // 16 + 12) * 128 + 10 = 13834.
                            int index = ((cellX * CELL_WIDTH + subX) * 16 + cellZ * CELL_WIDTH) * WORLD_HEIGHT + y;
                            double density = rowStart;
                            double densityStep = (rowEnd - rowStart) / CELL_WIDTH;
                            for (int subZ = 0; subZ < CELL_WIDTH; subZ++) {
                                int id = AlphaBlockIds.AIR;
                                // Below sea level the default is water, or ice in the top water
                                // layer at y 63 of a winter world; any positive density overrides
                                // it with stone.
                                if (y < SEA_LEVEL) {
                                    id = winter && y >= SEA_LEVEL - 1 ? AlphaBlockIds.ICE : AlphaBlockIds.WATER;
                                }
                                if (density > 0.0) {
                                    id = AlphaBlockIds.STONE;
                                }
                                blocks[index] = id;
                                index += WORLD_HEIGHT;
                                density += densityStep;
                            }
                            rowStart += rowStartStep;
                            rowEnd += rowEndStep;
                        }
                        // Advance the four corners one block up for the next subY.
                        d00 += step00;
                        d01 += step01;
                        d10 += step10;
                        d11 += step11;
                    }
                }
            }
        }
    }

    /** The 5x17x5 density field of Alpha's noise generator, indexed {@code (x * 5 + z) * 17 + y}. */
    private double[] densityField(int startX, int startZ) {
        // scale and height are sampled once per column, with y size 1; main and the two limit
        // noises are full 5x17x5 grids sharing the field index.
        double[] scale = scaleNoise.sampleRegion(null, startX, 0, startZ, FIELD_WIDTH, 1, FIELD_WIDTH, 1.0, 0.0, 1.0);
        double[] height = heightNoise.sampleRegion(null, startX, 0, startZ, FIELD_WIDTH, 1, FIELD_WIDTH, 100.0, 0.0, 100.0);
        double[] main = mainNoise.sampleRegion(null, startX, 0, startZ, FIELD_WIDTH, FIELD_HEIGHT, FIELD_WIDTH,
                HORIZONTAL_SCALE / 80.0, VERTICAL_SCALE / 160.0, HORIZONTAL_SCALE / 80.0);
        double[] minLimit = minLimitNoise.sampleRegion(null, startX, 0, startZ, FIELD_WIDTH, FIELD_HEIGHT, FIELD_WIDTH,
                HORIZONTAL_SCALE, VERTICAL_SCALE, HORIZONTAL_SCALE);
        double[] maxLimit = maxLimitNoise.sampleRegion(null, startX, 0, startZ, FIELD_WIDTH, FIELD_HEIGHT, FIELD_WIDTH,
                HORIZONTAL_SCALE, VERTICAL_SCALE, HORIZONTAL_SCALE);
        double[] field = new double[FIELD_WIDTH * FIELD_HEIGHT * FIELD_WIDTH];
        int index = 0;
        int column = 0;
        for (int x = 0; x < FIELD_WIDTH; x++) {
            for (int z = 0; z < FIELD_WIDTH; z++) {
                // columnScale is capped at 1 before 0.5 is added below.
                double columnScale = Math.min((scale[column] + 256.0) / 512.0, 1.0);
                double depth = Math.abs(height[column] / 8000.0) * 3.0 - 3.0;
                // Negative depth is halved, clamped at -1 and shrunk, and its column takes a scale
                // of exactly 0.5; positive depth is capped at 1 and divided by 6. Example: height
                // noise 0 gives -3, then -1.5, clamped to -1, then about -0.357.
                if (depth < 0.0) {
                    depth = Math.max(depth / 2.0, -1.0) / 1.4 / 2.0;
                    columnScale = 0.0;
                } else {
                    depth = Math.min(depth, 1.0) / 6.0;
                }
                columnScale += 0.5;
                depth = depth * FIELD_HEIGHT / 16.0;
                // surface is the field level where density starts to fall, 8.5 plus 4 levels per
                // unit of depth. Continuing the example, depth becomes about -0.379 after the
                // 17/16 factor, and surface about 6.98, near block height 56.
                double surface = FIELD_HEIGHT / 2.0 + depth * 4.0;
                column++;
                for (int y = 0; y < FIELD_HEIGHT; y++) {
                    // Falloff grows with distance above the surface, and a larger column scale
                    // makes it gentler; below the surface the negative falloff is multiplied by 4,
                    // so density builds faster underground.
                    double falloff = (y - surface) * 12.0 / columnScale;
                    if (falloff < 0.0) {
                        falloff *= 4.0;
                    }
                    double low = minLimit[index] / 512.0;
                    double high = maxLimit[index] / 512.0;
                    double blend = (main[index] / 10.0 + 1.0) / 2.0;
                    // blend chooses between the two limit noises: below 0 it takes low, above 1
                    // high, and between them it interpolates linearly.
                    double density = blend < 0.0 ? low : blend > 1.0 ? high : low + (high - low) * blend;
                    density -= falloff;
                    // The top three levels, y 14 to 16, are pulled toward -10 in thirds, reaching
                    // exactly -10 at y 16.
                    if (y > FIELD_HEIGHT - 4) {
                        double top = (float) (y - (FIELD_HEIGHT - 4)) / 3.0f;
                        density = density * (1.0 - top) + -10.0 * top;
                    }
                    field[index++] = density;
                }
            }
        }
        return field;
    }

    /** Alpha's surface pass: grass over dirt, sand and gravel beaches near sea level, a ragged bedrock floor. */
    private void replaceSurface(int chunkX, int chunkZ, int[] blocks, Random random) {
        // The gravel sample reuses surfaceNoise with the chunk's x and z coordinates swapped and a
        // fixed y, so its pattern differs from sand's.
        double[] sand = surfaceNoise.sampleRegion(null, chunkX * 16, chunkZ * 16, 0.0, 16, 16, 1,
                SURFACE_SCALE, SURFACE_SCALE, 1.0);
        double[] gravel = surfaceNoise.sampleRegion(null, chunkZ * 16, GRAVEL_Y, chunkX * 16, 16, 1, 16,
                SURFACE_SCALE, 1.0, SURFACE_SCALE);
        double[] stone = depthNoise.sampleRegion(null, chunkX * 16, chunkZ * 16, 0.0, 16, 16, 1,
                SURFACE_SCALE * 2.0, SURFACE_SCALE * 2.0, SURFACE_SCALE * 2.0);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Three doubles per column are drawn in this order before the y loop, which then
                // draws one int per block; moving any draw changes every later column.
                boolean sandy = sand[x + z * 16] + random.nextDouble() * 0.2 > 0.0;
                boolean gravelly = gravel[x + z * 16] + random.nextDouble() * 0.2 > 3.0;
                // depth is how many filler blocks go under a surface block; 0 or less leaves bare
                // stone.
                int depth = (int) (stone[x + z * 16] / 3.0 + 3.0 + random.nextDouble() * 0.25);
                // -1 means the scan is above any surface, so the next stone block starts a new
                // one.
                int remaining = -1;
                // top and filler are set once per column, so a lower surface outside the beach
                // band reuses whatever an upper surface chose.
                int top = AlphaBlockIds.GRASS;
                int filler = AlphaBlockIds.DIRT;
                for (int y = WORLD_HEIGHT - 1; y >= 0; y--) {
                    int index = (x * 16 + z) * WORLD_HEIGHT + y;
                    // This draw is made for every y before anything else. nextInt(6) - 1 ranges
                    // from -1 to 4, so bedrock reaches at most y 4; y 0 gets it 5 times in 6 and y
                    // 4 only 1 time in 6.
                    if (y <= random.nextInt(6) - 1) {
                        blocks[index] = AlphaBlockIds.BEDROCK;
                        continue;
                    }
                    int id = blocks[index];
                    // Water is neither air nor stone, so it neither ends a surface nor starts one.
                    if (id == AlphaBlockIds.AIR) {
                        remaining = -1;
                    } else if (id == AlphaBlockIds.STONE) {
                        if (remaining == -1) {
                            if (depth <= 0) {
                                top = AlphaBlockIds.AIR;
                                filler = AlphaBlockIds.STONE;
                            } else if (y >= SEA_LEVEL - 4 && y <= SEA_LEVEL + 1) {
                                top = gravelly ? AlphaBlockIds.AIR : AlphaBlockIds.GRASS;
                                filler = gravelly ? AlphaBlockIds.GRAVEL : AlphaBlockIds.DIRT;
                                if (sandy) {
                                    top = AlphaBlockIds.SAND;
                                    filler = AlphaBlockIds.SAND;
                                }
                            }
                            // An empty top below sea level is filled with water instead of air.
                            if (y < SEA_LEVEL && top == AlphaBlockIds.AIR) {
                                top = AlphaBlockIds.WATER;
                            }
                            remaining = depth;
                            // A surface below y 63 gets filler instead of top. Example: a plain
                            // surface at y 60 becomes dirt, with depth more dirt blocks under it.
                            blocks[index] = y >= SEA_LEVEL - 1 ? top : filler;
                        } else if (remaining > 0) {
                            remaining--;
                            blocks[index] = filler;
                        }
                    }
                }
            }
        }
    }
}
