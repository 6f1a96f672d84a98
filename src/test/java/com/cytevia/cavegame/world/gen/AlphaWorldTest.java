/*
 * Checks the Alpha level in a running game against an AlphaGenCore built from the same seed.
 * Entered chunks must carry that terrain's bedrock, water, lava and caves, and decoration must add
 * ores, plants, trees, springs and dungeons by the expected rules. The generator's base heights
 * and columns must match the loaded chunks, and a level made in winter mode must freeze the sea
 * and lay snow. decorated scans the REGION windows once and groups positions by Alpha id, and most
 * tests read those groups through all.
 */
package com.cytevia.cavegame.world.gen;

import static com.cytevia.cavegame.world.gen.AlphaBlockIds.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.config.CaveGameServerConfig;
import com.cytevia.cavegame.config.CaveGameServerConfig.WinterMode;
import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.Test;

class AlphaWorldTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel ALPHA = GAME.level(CaveGameIds.ALPHA_LEVEL);
    /** The decorated region: chunk windows {x, z, width, depth}. */
    private static final int[][] REGION = {{2012, 2076, 5, 6}, {2016, 2087, 3, 4}};
    /** Ores and the highest y their veins reach: height range plus rise and radius. */
    private static final int[][] ORES = {{COAL_ORE, 127}, {IRON_ORE, 67}, {GOLD_ORE, 35}, {REDSTONE_ORE, 19}, {DIAMOND_ORE, 19}};
    /** Alpha's carver fills caves with lava up to y 10. */
    private static final int CAVE_LAVA_TOP = 10;
    /**
     * Built from the level's own seed, so terrain shows each block as it was before decoration.
     */
    private static final AlphaGenCore TERRAIN = new AlphaGenCore(ALPHA.getSeed());
    /**
     * Filled on first use by decorated and shared by every later test.
     */
    private static Map<Integer, List<BlockPos>> decorated;

    private static int id(BlockPos pos) {
        return idOf(ALPHA.getBlockState(pos));
    }

    /** The seed's undecorated terrain at {@code pos}. */
    private static int terrain(BlockPos pos) {
        // x >> 4 gives the chunk and x & 15 the local column, also for negatives: x -1 is chunk
        // -1, column 15. Each call generates the whole chunk afresh.
        return TERRAIN.generateChunk(pos.getX() >> 4, pos.getZ() >> 4)[((pos.getX() & 15) * 16 + (pos.getZ() & 15)) * 128 + pos.getY()];
    }

    /** Where each Alpha id lies in the region, loaded once. */
    private static synchronized Map<Integer, List<BlockPos>> decorated() {
        // The method is synchronized, so tests running at once fill the map only once.
        if (decorated == null) {
            decorated = new HashMap<>();
            for (int[] w : REGION) {
                for (BlockPos pos : blocks(w[0], w[1], w[2], w[3])) {
                    decorated.computeIfAbsent(id(pos), k -> new ArrayList<>()).add(pos);
                }
            }
        }
        return decorated;
    }

    /** Loads the chunks from (cx, cz), width by depth, and lists their positions but the rim. */
    private static List<BlockPos> blocks(int cx, int cz, int width, int depth) {
        List<BlockPos> out = new ArrayList<>();
        for (int i = 0; i < width * 16; i++) {
            for (int j = 0; j < depth * 16; j++) {
                // Getting the chunk makes the level generate and decorate it before its blocks are
                // read.
                ALPHA.getChunk(cx + i / 16, cz + j / 16);
                // The modulo skips the first and last column of the window: with width 5, width *
                // 16 - 1 is 79, so i 0 and i 79 give no positions; the same holds for j.
                for (int y = 0; y < 128 && i % (width * 16 - 1) != 0 && j % (depth * 16 - 1) != 0; y++) {
                    out.add(new BlockPos(cx * 16 + i, y, cz * 16 + j));
                }
            }
        }
        return out;
    }

    private static List<BlockPos> sides(BlockPos pos) {
        return List.of(pos.north(), pos.south(), pos.east(), pos.west());
    }

    private static List<BlockPos> all(int id) {
        // An id never seen yields an empty list, which the feature test reports as missing.
        return decorated().getOrDefault(id, List.of());
    }

    @Test
    void enteringTheAlphaLevelGeneratesTheSeedsTerrainWithCavesAndLava() {
        ServerPlayer player = GAME.login("WorldWalker");
        // Teleporting to the middle of chunk (2299, 2302) makes the level generate it.
        player.teleport(new TeleportTransition(ALPHA, new Vec3(2299 * 16 + 8, 120, 2302 * 16 + 8), Vec3.ZERO, 0.0F, 0.0F,
                TeleportTransition.PLAY_PORTAL_SOUND));
        int lava = 0;
        int caves = 0;
        for (BlockPos pos : blocks(2299, 2302, 1, 1)) {
            int want = terrain(pos);
            // Bedrock, lava and water must sit exactly where the undecorated terrain has them;
            // other ids are not compared.
            if (want == BEDROCK || want == FLOWING_LAVA || want == WATER) {
                assertEquals(want, id(pos), pos.toString());
            }
            // Terrain air below y 50 is a cave and must not hold stone in the level.
            if (want == AIR && pos.getY() < 50) {
                assertTrue(id(pos) != STONE, pos.toString());
                caves++;
            }
            lava += want == FLOWING_LAVA ? 1 : 0;
        }
        assertTrue(lava > 0 && caves > 0);
        GAME.logout(player);
    }

    @Test
    void loadedChunksAreDecoratedWithAlphaFeatures() {
        for (int feature : new int[] {COAL_ORE, IRON_ORE, GOLD_ORE, CLAY, LOG, LEAVES, YELLOW_FLOWER, REED, CACTUS, FLOWING_WATER,
                MOB_SPAWNER, MOSSY_COBBLESTONE, CHEST}) {
            assertFalse(all(feature).isEmpty(), "no block " + feature);
        }
    }

    @Test
    void oreVeinsReplaceOnlyStoneAtAlphaHeightsAndClayOnlySand() {
        for (int[] ore : ORES) {
            for (BlockPos pos : all(ore[0])) {
                // Each ore block must replace terrain stone and lie no higher than its vein's top.
                assertTrue(terrain(pos) == STONE && pos.getY() <= ore[1], pos.toString());
            }
        }
        for (BlockPos clay : all(CLAY)) {
            assertEquals(SAND, terrain(clay));
        }
    }

    @Test
    void treesFlowersAndReedsRootInGrassOrDirtAndCactusInSand() {
        Set<Integer> soil = Set.of(GRASS, DIRT);
        for (BlockPos log : all(LOG)) {
            // Only logs standing on a solid non-log block are checked; that block must now be dirt
            // and must have been grass or dirt in the terrain.
            if (ALPHA.getBlockState(log.below()).isSolid() && id(log.below()) != LOG) {
                assertEquals(DIRT, id(log.below()));
                assertTrue(soil.contains(terrain(log.below())));
            }
        }
        for (BlockPos flower : all(YELLOW_FLOWER)) {
            assertTrue(soil.contains(id(flower.below())));
        }
        for (BlockPos reed : all(REED)) {
            BlockPos below = reed.below();
            // && binds tighter than ||, so a reed stands on reed, or on grass or dirt with water
            // beside that block.
            assertTrue(id(below) == REED || soil.contains(id(below)) && sides(below).stream().anyMatch(side -> id(side) == WATER));
        }
        for (BlockPos cactus : all(CACTUS)) {
            assertTrue(id(cactus.below()) == CACTUS || id(cactus.below()) == SAND);
            // No cactus may have a solid block on any of its four sides.
            assertTrue(sides(cactus).stream().noneMatch(side -> ALPHA.getBlockState(side).isSolid()));
        }
    }

    @Test
    void springsAreWaterOrLavaInStoneOpenOnOneSide() {
        List<BlockPos> springs = new ArrayList<>(all(FLOWING_WATER));
        // Lava at or under CAVE_LAVA_TOP is left out of the spring check.
        all(FLOWING_LAVA).stream().filter(lava -> lava.getY() > CAVE_LAVA_TOP).forEach(springs::add);
        assertTrue(springs.size() > 1);
        for (BlockPos spring : springs) {
            assertTrue(ALPHA.getBlockState(spring.above()).isSolid() && ALPHA.getBlockState(spring.below()).isSolid());
            // A spring is closed above and below and on exactly three of its four sides.
            assertEquals(3, sides(spring).stream().filter(side -> ALPHA.getBlockState(side).isSolid()).count());
        }
    }

    @Test
    void dungeonsHaveAMossyFloorASpawnerOfAlphaMonstersAndChestsOfAlphaLoot() {
        for (BlockPos spawner : all(MOB_SPAWNER)) {
            assertTrue(Set.of(CaveGameEntities.SKELETON.get(), CaveGameEntities.ZOMBIE.get(), CaveGameEntities.SPIDER.get())
                    .contains(((AlphaMobSpawnerBlockEntity) ALPHA.getBlockEntity(spawner)).getEntityType()));
            // Each spawner needs mossy cobblestone on the layer below it, within 4 blocks in x and
            // z.
            assertTrue(all(MOSSY_COBBLESTONE).stream().anyMatch(moss -> moss.getY() == spawner.getY() - 1
                    && Math.abs(moss.getX() - spawner.getX()) <= 4 && Math.abs(moss.getZ() - spawner.getZ()) <= 4));
        }
        // Items.AIR is in the set because empty slots report it; it is not counted as an item.
        Set<Item> loot = Set.of(CaveGameItems.SADDLE.get(), CaveGameItems.IRON_INGOT.get(), CaveGameItems.BREAD.get(),
                CaveGameItems.WHEAT.get(), CaveGameItems.GUNPOWDER.get(), CaveGameItems.STRING.get(), CaveGameItems.BUCKET.get(),
                CaveGameItems.GOLDEN_APPLE.get(), CaveGameItems.REDSTONE.get(), CaveGameItems.RECORD_13.get(),
                CaveGameItems.RECORD_CAT.get(), Items.WRITTEN_BOOK, Items.AIR);
        int items = 0;
        for (BlockPos chest : all(CHEST)) {
            Container container = (Container) ALPHA.getBlockEntity(chest);
            int pages = 0;
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                Item item = container.getItem(slot).getItem();
                assertTrue(loot.contains(item));
                items += item == Items.AIR ? 0 : 1;
                pages += item == Items.WRITTEN_BOOK ? 1 : 0;
            }
            // A chest may hold at most one written book.
            assertTrue(pages <= 1);
        }
        assertTrue(items > 0);
    }

    @Test
    void baseHeightAndColumnAnswerFromTheGeneratedTerrain() {
        ChunkGenerator generator = ALPHA.getChunkSource().getGenerator();
        Set<Integer> untouched = Set.of(STONE, BEDROCK, SAND, GRASS);
        for (BlockPos pos : blocks(2330, 2330, 1, 1)) {
            // Fetched again for each position; the heightmap for chunk (2330, 2330) is built on
            // demand.
            LevelChunk chunk = ALPHA.getChunk(2330, 2330);
            for (Heightmap.Types type : new Heightmap.Types[] {Heightmap.Types.OCEAN_FLOOR_WG, Heightmap.Types.WORLD_SURFACE_WG}) {
                // For both worldgen heightmaps, the generator's base height must equal the first
                // free y of the loaded chunk's column.
                assertEquals(chunk.getOrCreateHeightmapUnprimed(type).getFirstAvailable(pos.getX() & 15, pos.getZ() & 15),
                        generator.getBaseHeight(pos.getX(), pos.getZ(), type, ALPHA, null));
            }
            NoiseColumn column = generator.getBaseColumn(pos.getX(), pos.getZ(), ALPHA, null);
            // The base column is compared only where the block is stone, bedrock, sand or grass.
            if (untouched.contains(id(pos))) {
                assertEquals(ALPHA.getBlockState(pos), column.getBlock(pos.getY()));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void aWinterWorldFreezesTheSeaAndSnowsOnTheGround() {
        // Same spec index as in the core test. The generator built below is created while the mode
        // is ALWAYS, and the setting goes back to NEVER afterwards.
        ModConfigSpec.EnumValue<WinterMode> mode = (ModConfigSpec.EnumValue<WinterMode>) CaveGameServerConfig.SPEC.values().get(1);
        ServerLevel winter;
        mode.set(WinterMode.ALWAYS);
        try {
            // A second level with the Alpha data, dimension, type and seed but a new
            // AlphaChunkGenerator, so it generates its own chunks.
            winter = new ServerLevel(GAME, (ServerLevelData) ALPHA.getLevelData(), CaveGameIds.ALPHA_LEVEL, new LevelStem(ALPHA.dimensionTypeRegistration(),
                    new AlphaChunkGenerator(GAME.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(CaveGameIds.ALPHA_BIOME))), ALPHA.getSeed());
        } finally {
            mode.set(WinterMode.NEVER);
        }
        winter.getChunk(2015, 2077);
        int snow = 0;
        int ice = 0;
        // x runs from 2015 * 16 + 8 = 32248 to 32263, half in chunk 2015 and half in 2016, and z
        // likewise spans chunks 2077 and 2078.
        for (int x = 2015 * 16 + 8; x < 2015 * 16 + 24; x++) {
            for (int z = 2077 * 16 + 8; z < 2077 * 16 + 24; z++) {
                // The heightmap gives the first free y, so one below it is the highest block.
                BlockPos top = new BlockPos(x, winter.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1, z);
                // y 63 is the top sea layer; no column may still show water there.
                int sea = idOf(winter.getBlockState(new BlockPos(x, 63, z)));
                assertTrue(sea != WATER);
                if (idOf(winter.getBlockState(top)) == SNOW_LAYER) {
                    snow++;
                    // Snow must rest on a solid block that is not ice.
                    assertTrue(winter.getBlockState(top.below()).isSolid() && idOf(winter.getBlockState(top.below())) != ICE);
                }
                ice += sea == ICE ? 1 : 0;
            }
        }
        assertTrue(snow > 0 && ice > 0);
    }
}
