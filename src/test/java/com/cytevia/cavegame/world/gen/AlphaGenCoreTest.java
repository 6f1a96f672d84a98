/*
 * Checks AlphaGenCore on its own, without a running game. Equal seeds must give equal chunks even
 * when one core serves several threads, and output may hold only terrain ids. Water and ice must
 * stay below sea level, with ice only in winter mode; land must be grass over dirt with caves
 * below; and gravel must follow a beach noise rebuilt from the seed. A chunk is an int array of 16
 * by 16 by 128 ids indexed as (x * 16 + z) * 128 + y.
 */
package com.cytevia.cavegame.world.gen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.config.CaveGameServerConfig;
import com.cytevia.cavegame.config.CaveGameServerConfig.WinterMode;
import com.cytevia.cavegame.world.gen.noise.AlphaOctaveNoise;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.IntStream;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class AlphaGenCoreTest {

    private static final long SEED = 1234567L;
    private static final int SEA_LEVEL = 64;
    private static final Set<Integer> TERRAIN_IDS = Set.of(AlphaBlockIds.AIR, AlphaBlockIds.STONE, AlphaBlockIds.GRASS,
            AlphaBlockIds.DIRT, AlphaBlockIds.BEDROCK, AlphaBlockIds.WATER, AlphaBlockIds.FLOWING_LAVA,
            AlphaBlockIds.SAND, AlphaBlockIds.GRAVEL, AlphaBlockIds.ICE);

    private static int id(int[] blocks, int x, int y, int z) {
        // For x 1, z 2, y 3 the index is (16 + 2) * 128 + 3 = 2307.
        return blocks[(x * 16 + z) * 128 + y];
    }

    /** A core made while the winterWorld setting is {@code mode}; the setting goes back to its default after. */
    @SuppressWarnings("unchecked")
    private static AlphaGenCore core(long seed, WinterMode mode) {
        // The winter setting is taken as the second value of the config spec, so reordering the
        // spec breaks this cast. It is set before the constructor runs and reset in finally even
        // if construction throws.
        ModConfigSpec.EnumValue<WinterMode> winter = (ModConfigSpec.EnumValue<WinterMode>) CaveGameServerConfig.SPEC.values().get(1);
        winter.set(mode);
        try {
            return new AlphaGenCore(seed);
        } finally {
            winter.set(WinterMode.NEVER);
        }
    }

    @Test
    void sameSeedGivesSameChunkAlsoFromSeveralThreads() {
        AlphaGenCore shared = core(SEED, WinterMode.NEVER);
        // Four chunks generated at once on one core must equal the same chunks from fresh cores,
        // so concurrent calls must not disturb each other.
        List<CompletableFuture<int[]>> parallel = IntStream.range(0, 4)
                .mapToObj(i -> CompletableFuture.supplyAsync(() -> shared.generateChunk(i, -i))).toList();
        for (int i = 0; i < 4; i++) {
            int[] alone = core(SEED, WinterMode.NEVER).generateChunk(i, -i);
            assertEquals(32768, alone.length);
            assertArrayEquals(alone, parallel.get(i).join());
        }
        assertFalse(Arrays.equals(shared.generateChunk(0, 0), core(SEED + 1, WinterMode.NEVER).generateChunk(0, 0)));
    }

    @Test
    void onlyTerrainIdsAndLiquidsBelowSeaLevel() {
        for (WinterMode mode : new WinterMode[] {WinterMode.NEVER, WinterMode.ALWAYS}) {
            AlphaGenCore core = core(SEED, mode);
            boolean sawIce = false;
            for (int chunk = 0; chunk < 4; chunk++) {
                int[] blocks = core.generateChunk(chunk, chunk * 3);
                for (int i = 0; i < blocks.length; i++) {
                    int id = blocks[i];
                    // With y innermost in the layout, the remainder by 128 is the height.
                    int y = i % 128;
                    assertTrue(TERRAIN_IDS.contains(id), "unexpected id " + id);
                    if (id == AlphaBlockIds.WATER || id == AlphaBlockIds.ICE) {
                        assertTrue(y < SEA_LEVEL, "liquid above sea level at y " + y);
                    }
                    if (id == AlphaBlockIds.ICE) {
                        // Ice may only form on the top layer below sea level, y 63.
                        assertEquals(SEA_LEVEL - 1, y);
                        sawIce = true;
                    }
                }
            }
            // Ice must appear in winter mode and never otherwise.
            assertEquals(mode == WinterMode.ALWAYS, sawIce);
        }
    }

    @Test
    void landColumnsAreGrassOverDirtAndCavesCarveBelowTheSurface() {
        AlphaGenCore core = core(SEED, WinterMode.NEVER);
        int grassColumns = 0;
        int caveAir = 0;
        for (int chunk = 0; chunk < 6; chunk++) {
            int[] blocks = core.generateChunk(chunk, 1 - chunk);
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    int top = 127;
                    // Walks down past air to the highest block; an all-air column stops at y 0.
                    while (top > 0 && id(blocks, x, top, z) == AlphaBlockIds.AIR) {
                        top--;
                    }
                    if (id(blocks, x, top, z) == AlphaBlockIds.GRASS) {
                        int below = id(blocks, x, top - 1, z);
                        // Air under grass is allowed, since a cave can reach right under the
                        // surface.
                        assertTrue(below == AlphaBlockIds.DIRT || below == AlphaBlockIds.AIR, "grass over " + below);
                        grassColumns += below == AlphaBlockIds.DIRT ? 1 : 0;
                    }
                    // Counts air from y 1 up to five blocks under the top, skipping y 0 and the
                    // surface layers.
                    for (int y = 1; y < top - 4; y++) {
                        if (id(blocks, x, y, z) == AlphaBlockIds.AIR) {
                            caveAir++;
                        }
                    }
                }
            }
        }
        assertTrue(grassColumns > 0, "no land column");
        assertTrue(caveAir > 0, "no cave below the surface");
    }

    @Test
    void gravelBeachesFollowTheBeachNoiseAtTheMirroredColumnAcrossChunkBorders() {
        Random random = new Random(SEED);
        // Three noises are made and discarded to advance the Random, so the fourth, with 4
        // octaves, matches the core's beach noise; this holds only while the core builds its
        // noises in this order.
        new AlphaOctaveNoise(random, 16);
        new AlphaOctaveNoise(random, 16);
        new AlphaOctaveNoise(random, 8);
        AlphaOctaveNoise beach = new AlphaOctaveNoise(random, 4);
        AlphaGenCore core = core(SEED, WinterMode.NEVER);
        int gravel = 0;
        for (int chunkX = -4; chunkX <= -2; chunkX++) {
            int[] blocks = core.generateChunk(chunkX, 1);
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == AlphaBlockIds.GRAVEL) {
                    gravel++;
                    // 2048 = 16 * 128 ids per x row, so i / 2048 is local x; chunk z 1 starts at
                    // block 16, which gives z.
                    int x = chunkX * 16 + i / 2048;
                    int z = 16 + i / 128 % 16;
                    // The noise is sampled with z in the x slot and x in the z slot, and every
                    // gravel column must read above 2.8 there.
                    assertTrue(beach.sampleRegion(null, z, 109.0134, x, 1, 1, 1, 0.03125, 1.0, 0.03125)[0] > 2.8, x + " " + z);
                }
            }
        }
        assertTrue(gravel > 0, "no gravel beach");
    }
}
