/*
 * Runs a per-tick natural spawner for two pools, monsters and animals, each with a population cap,
 * a type list and a random spawn-height rule. When a pool is under its cap, each run gathers the
 * chunks within four chunks of any player, picks about one in ten of them, and chooses a type and
 * a random origin in each. Groups then walk out from that origin and try a mob at each position
 * that has an opaque floor, open space, no fluid, no player within 24 blocks and lies outside 24
 * blocks of the world spawn. Every mob must also pass AlphaSpawnRules, and spiders sometimes get a
 * skeleton rider.
 */
package com.cytevia.cavegame.world.spawn;

import com.cytevia.cavegame.content.entity.AlphaSkeleton;
import com.cytevia.cavegame.content.entity.AlphaSpider;
import com.cytevia.cavegame.registry.CaveGameEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.entity.EntityTypeTest;

public final class AlphaNaturalSpawner {
    private static final int MONSTER_CAP = 200;
    private static final int ANIMAL_CAP = 15;
    private static final int RUNS_PER_TICK = 3;
    private static final int CHUNK_RADIUS = 4;
    private static final int CHUNK_ATTEMPT_CHANCE = 10;
    private static final int GROUP_ATTEMPTS = 3;
    private static final int PACK_ATTEMPTS = 2;
    private static final int PACK_SPREAD = 6;
    private static final int CHUNK_SIZE = 16;
    private static final int MONSTER_HEIGHT_BASE = 8;
    private static final int MONSTER_HEIGHT_SPREAD = 120;
    private static final int ANIMAL_HEIGHT_SPREAD = 128;
    private static final double PLAYER_EXCLUSION_RANGE = 24.0;
    private static final float WORLD_SPAWN_EXCLUSION_SQR = 24.0F * 24.0F;
    private static final int SPIDER_JOCKEY_CHANCE = 100;
    private static final float FULL_TURN = 360.0F;

    private static final List<Supplier<? extends EntityType<? extends Mob>>> MONSTER_TYPES = List.of(
            CaveGameEntities.ZOMBIE,
            CaveGameEntities.SKELETON,
            CaveGameEntities.CREEPER,
            CaveGameEntities.SPIDER,
            CaveGameEntities.SLIME
    );

    private static final List<Supplier<? extends EntityType<? extends Mob>>> ANIMAL_TYPES = List.of(
            CaveGameEntities.SHEEP,
            CaveGameEntities.PIG,
            CaveGameEntities.COW,
            CaveGameEntities.CHICKEN
    );

    /**
     * The inner draw gives a bound of 8..127 and the outer draw a height below it, so monster
     * heights range 0..126 and lean toward low values.
     */
    private static final AlphaSpawnPool MONSTERS = new AlphaSpawnPool(MONSTER_CAP, MONSTER_TYPES,
            random -> random.nextInt(random.nextInt(MONSTER_HEIGHT_SPREAD) + MONSTER_HEIGHT_BASE));

    /**
     * Animal heights are spread evenly over 0..127.
     */
    private static final AlphaSpawnPool ANIMALS = new AlphaSpawnPool(ANIMAL_CAP, ANIMAL_TYPES, random -> random.nextInt(ANIMAL_HEIGHT_SPREAD));

    private AlphaNaturalSpawner() {
    }

    public static void tick(ServerLevel level) {
        // With no players there are no candidate chunks, so both pools are skipped.
        if (level.players().isEmpty()) {
            return;
        }
        tickPool(level, MONSTERS);
        tickPool(level, ANIMALS);
    }

    private static void tickPool(ServerLevel level, AlphaSpawnPool pool) {
        // The count is taken once before the three runs, so mobs spawned during those runs are not
        // compared with the cap.
        if (count(level, pool) >= pool.cap()) {
            return;
        }
        for (int i = 0; i < RUNS_PER_TICK; i++) {
            spawnRun(level, pool);
        }
    }

    private static int count(ServerLevel level, AlphaSpawnPool pool) {
        // Counts every loaded Mob in the level whose type belongs to the pool, not only mobs this
        // spawner created.
        return level.getEntities(EntityTypeTest.forClass(Mob.class), (Predicate<Mob>) mob -> pool.contains(mob.getType())).size();
    }

    private static void spawnRun(ServerLevel level, AlphaSpawnPool pool) {
        RandomSource random = level.getRandom();

        // A set removes duplicates where the 9x9 chunk squares of nearby players overlap, so a
        // shared chunk is rolled only once per run.
        Set<ChunkPos> candidates = new HashSet<>();
        for (ServerPlayer player : level.players()) {
            int centreX = Mth.floor(player.getX() / CHUNK_SIZE);
            int centreZ = Mth.floor(player.getZ() / CHUNK_SIZE);
            for (int offsetX = -CHUNK_RADIUS; offsetX <= CHUNK_RADIUS; offsetX++) {
                for (int offsetZ = -CHUNK_RADIUS; offsetZ <= CHUNK_RADIUS; offsetZ++) {
                    candidates.add(new ChunkPos(centreX + offsetX, centreZ + offsetZ));
                }
            }
        }

        for (ChunkPos chunk : candidates) {
            // Each candidate chunk has a 1-in-10 chance of being tried in this run.
            if (random.nextInt(CHUNK_ATTEMPT_CHANCE) != 0) {
                continue;
            }

            // One type is drawn per chunk, so every mob spawned from this origin has that type.
            EntityType<? extends Mob> type = pool.types().get(random.nextInt(pool.types().size())).get();

            int originX = chunk.getMinBlockX() + random.nextInt(CHUNK_SIZE);
            int originY = pool.spawnHeight().applyAsInt(random);
            int originZ = chunk.getMinBlockZ() + random.nextInt(CHUNK_SIZE);
            BlockPos origin = new BlockPos(originX, originY, originZ);

            // The origin itself must be non-opaque and free of fluid before any group is tried.
            if (isOpaque(level, origin) || !level.getFluidState(origin).isEmpty()) {
                continue;
            }

            spawnGroup(level, random, type, origin);
        }
    }

    private static void spawnGroup(ServerLevel level, RandomSource random, EntityType<? extends Mob> type, BlockPos origin) {
        // Each of the three groups restarts from the origin; inside a group the two steps add up,
        // so the second step can land up to 10 blocks from the origin on x and z.
        for (int group = 0; group < GROUP_ATTEMPTS; group++) {
            int x = origin.getX();
            int y = origin.getY();
            int z = origin.getZ();

            for (int attempt = 0; attempt < PACK_ATTEMPTS; attempt++) {
                // Each difference of two draws from 0..5 gives -5..5, weighted toward 0; y never
                // changes.
                x += random.nextInt(PACK_SPREAD) - random.nextInt(PACK_SPREAD);
                z += random.nextInt(PACK_SPREAD) - random.nextInt(PACK_SPREAD);
                BlockPos pos = new BlockPos(x, y, z);

                if (!isSpawnableColumn(level, pos)) {
                    continue;
                }
                double spawnX = x + 0.5;
                double spawnZ = z + 0.5;

                if (level.getNearestPlayer(spawnX, y, spawnZ, PLAYER_EXCLUSION_RANGE, false) != null) {
                    continue;
                }

                BlockPos worldSpawn = level.getRespawnData().pos();
                float dx = (float) (spawnX - worldSpawn.getX());
                float dy = y - worldSpawn.getY();
                float dz = (float) (spawnZ - worldSpawn.getZ());
                // Compares squared distances, so the threshold 576 means a radius of 24 blocks
                // around the respawn position.
                if (dx * dx + dy * dy + dz * dz < WORLD_SPAWN_EXCLUSION_SQR) {
                    continue;
                }

                trySpawn(level, random, type, spawnX, y, spawnZ);
            }
        }
    }

    private static void trySpawn(ServerLevel level, RandomSource random, EntityType<? extends Mob> type, double x, double y, double z) {
        Mob mob = type.create(level, EntitySpawnReason.NATURAL);
        // create can give null, and the attempt is then dropped.
        if (mob == null) {
            return;
        }

        // The mob is placed before the rule check, since that check reads the mob's own position
        // and bounds.
        mob.snapTo(x, y, z, random.nextFloat() * FULL_TURN, 0.0F);

        if (!AlphaSpawnRules.canSpawnAt(level, mob)) {
            // Discarding the rejected mob means it never enters the world.
            mob.discard();
            return;
        }

        level.addFreshEntity(mob);

        // Only a spider that has just been added can get a rider, with a 1-in-100 chance; the
        // skeleton takes the spider's yaw and is added before it mounts.
        if (mob instanceof AlphaSpider && random.nextInt(SPIDER_JOCKEY_CHANCE) == 0) {
            AlphaSkeleton jockey = CaveGameEntities.SKELETON.get().create(level, EntitySpawnReason.NATURAL);
            if (jockey != null) {
                jockey.snapTo(x, y, z, mob.getYRot(), 0.0F);
                level.addFreshEntity(jockey);
                jockey.startRiding(mob);
            }
        }
    }

    private static boolean isSpawnableColumn(ServerLevel level, BlockPos pos) {
        // A spot needs an opaque block below it, non-opaque blocks at its own level and the level
        // above, and no fluid at its own level.
        return isOpaque(level, pos.below())
                && !isOpaque(level, pos)
                && level.getFluidState(pos).isEmpty()
                && !isOpaque(level, pos.above());
    }

    private static boolean isOpaque(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).isSolidRender();
    }
}
