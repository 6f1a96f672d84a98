/*
 * Decorates one chunk in Alpha's fixed order, drawing every position and chance from a single
 * Random seeded from the world seed and the chunk coordinates. decorate runs dungeons, clay, the
 * ore table, trees, flowers and mushrooms, reeds, cactus, springs and winter snow, and scatter
 * turns a count into that many placements. Each placement consumes draws from the shared Random,
 * so adding, removing or reordering any step shifts everything after it and changes the world
 * built from a seed.
 */
package com.cytevia.cavegame.world.gen;

import com.cytevia.cavegame.world.gen.feature.AlphaBigTreeFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaCactusFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaClayFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaDungeonFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaFlowerPatchFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaOreFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaReedFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaSpringFeature;
import com.cytevia.cavegame.world.gen.feature.AlphaTreeFeature;

import java.util.Random;
import java.util.function.ToIntFunction;

/**
 * Populates a chunk as Alpha did, in Alpha's order and seeding: dungeons, clay, ore veins, trees, plants,
 * springs and, in a winter world, snow. Most features sit 8 blocks into the chunk and spill into its neighbours.
 */
public class AlphaDecorator {
    private static final int CHUNK_SIZE = 16;
    private static final int FEATURE_OFFSET = 8;
    private static final int WORLD_HEIGHT = 128;
    private static final ToIntFunction<Random> ANY_HEIGHT = random -> random.nextInt(WORLD_HEIGHT);
    private static final int DUNGEON_ATTEMPTS = 8;
    private static final int CLAY_ATTEMPTS = 10;
    private static final int CLAY_SIZE = 32;
    /** Ore veins in Alpha order: block id, vein size, veins per chunk, height range. */
    private static final int[][] ORE_VEINS = {
            {AlphaBlockIds.DIRT, 32, 20, 128},
            {AlphaBlockIds.GRAVEL, 32, 10, 128},
            {AlphaBlockIds.COAL_ORE, 16, 20, 128},
            {AlphaBlockIds.IRON_ORE, 8, 20, 64},
            {AlphaBlockIds.GOLD_ORE, 8, 2, 32},
            {AlphaBlockIds.REDSTONE_ORE, 7, 8, 16},
            {AlphaBlockIds.DIAMOND_ORE, 7, 1, 16}
    };
    private static final double TREE_NOISE_SCALE = 0.5;
    private static final double TREE_NOISE_DIVISOR = 8.0;
    private static final double TREE_RANDOM_SPREAD = 4.0;
    private static final double TREE_BASE = 4.0;
    private static final double TREE_COUNT_DIVISOR = 3.0;
    private static final int EXTRA_TREE_CHANCE_IN = 10;
    private static final int BIG_TREE_CHANCE_IN = 10;
    private static final double TREE_SCALE = 1.0;
    private static final int YELLOW_FLOWER_PATCHES = 2;
    private static final int SINGLE_PATCH = 1;
    private static final int ROSE_CHANCE_IN = 2;
    private static final int BROWN_MUSHROOM_CHANCE_IN = 4;
    private static final int RED_MUSHROOM_CHANCE_IN = 8;
    private static final int REED_ATTEMPTS = 10;
    private static final int CACTUS_ATTEMPTS = 1;
    private static final int WATER_SPRINGS = 50;
    private static final int LAVA_SPRINGS = 20;
    private static final int WATER_SPRING_SPREAD = 120;
    private static final int LAVA_SPRING_SPREAD = 112;
    private static final int SPRING_MIN_SPREAD = 8;

    private final AlphaGenCore core;

    public AlphaDecorator(AlphaGenCore core) {
        this.core = core;
    }

    public void decorate(AlphaLevelAdapter world, int chunkX, int chunkZ) {
        int minX = chunkX * CHUNK_SIZE;
        int minZ = chunkZ * CHUNK_SIZE;
        // Offsetting by 8 puts most features in a 16x16 area straddling this chunk and its +X and
        // +Z neighbours; clay and ores use minX and minZ and stay inside the chunk.
        int x = minX + FEATURE_OFFSET;
        int z = minZ + FEATURE_OFFSET;
        long seed = core.seed();
        Random random = new Random(seed);
        // Halving and doubling rounds toward zero to an even number, so adding 1 makes each
        // multiplier odd; for example 7 stays 7 and -7 becomes -5.
        long xMultiplier = random.nextLong() / 2L * 2L + 1L;
        long zMultiplier = random.nextLong() / 2L * 2L + 1L;
        // Multiplication binds tighter than +, and + tighter than ^, so the whole chunk sum is
        // XORed with the seed.
        random.setSeed(chunkX * xMultiplier + chunkZ * zMultiplier ^ seed);

        scatter(new AlphaDungeonFeature(), DUNGEON_ATTEMPTS, world, random, x, z, ANY_HEIGHT);
        scatter(new AlphaClayFeature(CLAY_SIZE), CLAY_ATTEMPTS, world, random, minX, minZ, ANY_HEIGHT);
        for (int[] vein : ORE_VEINS) {
            // Each row gives the ore id and vein size for the feature, the vein count for scatter,
            // and the exclusive upper bound of its y draw.
            scatter(new AlphaOreFeature(vein[0], vein[1]), vein[2], world, random, minX, minZ,
                    r -> r.nextInt(vein[3]));
        }

        // The noise is divided by 8, a random 0 to 4 and a base of 4 are added, and the total is
        // divided by 3 and truncated. Example: noise 0 and a draw of 0.5 give (0 + 2 + 4) / 3 = 2.
        int trees = (int) ((core.treeNoise().sample2d(minX * TREE_NOISE_SCALE, minZ * TREE_NOISE_SCALE)
                / TREE_NOISE_DIVISOR + random.nextDouble() * TREE_RANDOM_SPREAD + TREE_BASE) / TREE_COUNT_DIVISOR);
        // Strongly negative noise could make the count negative, so it is clamped to 0 before the
        // extra-tree chance.
        trees = Math.max(trees, 0);
        if (random.nextInt(EXTRA_TREE_CHANCE_IN) == 0) {
            trees++;
        }
        // One tree kind is chosen per chunk and one instance places every tree, so a big tree's
        // height drawn on its first placement is reused for the chunk's other big trees.
        AlphaFeature tree = random.nextInt(BIG_TREE_CHANCE_IN) == 0 ? new AlphaBigTreeFeature() : new AlphaTreeFeature();
        tree.setScale(TREE_SCALE, TREE_SCALE, TREE_SCALE);
        for (int i = 0; i < trees; i++) {
            int treeX = x + random.nextInt(CHUNK_SIZE);
            int treeZ = z + random.nextInt(CHUNK_SIZE);
            // Trees take y from the adapter's surface height instead of a draw, so only x and z
            // are drawn for each.
            tree.place(world, random, treeX, world.alphaHeight(treeX, treeZ), treeZ);
        }

        scatter(new AlphaFlowerPatchFeature(AlphaBlockIds.YELLOW_FLOWER), YELLOW_FLOWER_PATCHES, world, random, x, z,
                ANY_HEIGHT);
        // Each chance check draws from the random even when it fails, which keeps every later draw
        // in place.
        if (random.nextInt(ROSE_CHANCE_IN) == 0) {
            scatter(new AlphaFlowerPatchFeature(AlphaBlockIds.ROSE), SINGLE_PATCH, world, random, x, z, ANY_HEIGHT);
        }
        if (random.nextInt(BROWN_MUSHROOM_CHANCE_IN) == 0) {
            scatter(new AlphaFlowerPatchFeature(AlphaBlockIds.BROWN_MUSHROOM), SINGLE_PATCH, world, random, x, z,
                    ANY_HEIGHT);
        }
        if (random.nextInt(RED_MUSHROOM_CHANCE_IN) == 0) {
            scatter(new AlphaFlowerPatchFeature(AlphaBlockIds.RED_MUSHROOM), SINGLE_PATCH, world, random, x, z,
                    ANY_HEIGHT);
        }
        scatter(new AlphaReedFeature(), REED_ATTEMPTS, world, random, x, z, ANY_HEIGHT);
        scatter(new AlphaCactusFeature(), CACTUS_ATTEMPTS, world, random, x, z, ANY_HEIGHT);
        // Nested draws lean springs toward low heights: water lands in 0 to 126, and lava's third
        // draw gives 0 to 125 with a stronger lean downwards, both inside WORLD_HEIGHT.
        scatter(new AlphaSpringFeature(AlphaBlockIds.FLOWING_WATER), WATER_SPRINGS, world, random, x, z,
                r -> r.nextInt(r.nextInt(WATER_SPRING_SPREAD) + SPRING_MIN_SPREAD));
        scatter(new AlphaSpringFeature(AlphaBlockIds.FLOWING_LAVA), LAVA_SPRINGS, world, random, x, z,
                r -> r.nextInt(r.nextInt(r.nextInt(LAVA_SPRING_SPREAD) + SPRING_MIN_SPREAD) + SPRING_MIN_SPREAD));

        // Snow draws nothing from the random, so a winter world gets the same features as any
        // other world with that seed.
        if (core.winter()) {
            for (int sx = x; sx < x + CHUNK_SIZE; sx++) {
                for (int sz = z; sz < z + CHUNK_SIZE; sz++) {
                    int y = world.motionBlockingHeight(sx, sz);
                    // Snow goes only into an air block over a solid block that is not ice,
                    // strictly between y 0 and the world height.
                    if (y > 0 && y < WORLD_HEIGHT && world.isAir(sx, y, sz) && world.isSolid(sx, y - 1, sz)
                            && world.getId(sx, y - 1, sz) != AlphaBlockIds.ICE) {
                        world.setBlockNoUpdate(sx, y, sz, AlphaBlockIds.SNOW_LAYER);
                    }
                }
            }
        }
    }

    /** Places the feature {@code count} times in the 16x16 area from (x, z); x, y and z are drawn in that order. */
    private static void scatter(AlphaFeature feature, int count, AlphaLevelAdapter world, Random random, int x, int z,
                                ToIntFunction<Random> height) {
        // Java evaluates arguments left to right, so x is drawn first, then whatever the height
        // function draws, then z.
        for (int i = 0; i < count; i++) {
            feature.place(world, random, x + random.nextInt(CHUNK_SIZE), height.applyAsInt(random),
                    z + random.nextInt(CHUNK_SIZE));
        }
    }
}
