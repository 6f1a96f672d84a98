/*
 * Tests hostile mob behaviour: chasing and melee, burning in daylight, arrows, spider leaps,
 * creeper blasts, record drops, and slime landing and splitting. Most tests dig a dark room with
 * cave, whose floor is at y 30, and place a player and a mob in it with player and spawn, which
 * centre them on a block. Everything happens inside the box from (400, 0, 0) to (500, 128, 100).
 * After each test, players there are healed and logged out and every other entity is discarded.
 */
package com.cytevia.cavegame.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlphaMonsterTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    /**
     * Floor height of every dug room; the spider test also resets its spider to this height.
     */
    private static final int CAVE_FLOOR = 30;
    private static final AABB AREA = new AABB(400, 0, 0, 500, 128, 100);

    /** Digs a dark room 12 long (x), 4 wide and 3 high under the ground and returns its floor corner. */
    private static BlockPos cave(int x, int z) {
        for (int dx = 0; dx < 12; dx++) {
            for (int dz = 0; dz < 4; dz++) {
                for (int dy = 0; dy < 3; dy++) {
                    LEVEL.setBlock(new BlockPos(x + dx, CAVE_FLOOR + dy, z + dz), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
        // The returned corner is one block in from the room's z edge, so mobs offset along x stand
        // in the second of the four rows.
        return new BlockPos(x, CAVE_FLOOR, z + 1);
    }

    private static <T extends Mob> T spawn(EntityType<T> type, BlockPos pos) {
        T mob = type.create(LEVEL, EntitySpawnReason.TRIGGERED);
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        LEVEL.addFreshEntity(mob);
        return mob;
    }

    private static ServerPlayer player(String name, BlockPos pos) {
        ServerPlayer player = GAME.login(name);
        player.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        return player;
    }

    private static List<ItemEntity> records(Entity near) {
        // Matches either record within 2 blocks of the entity's bounding box.
        return LEVEL.getEntitiesOfClass(ItemEntity.class, near.getBoundingBox().inflate(2.0),
                item -> item.getItem().is(CaveGameItems.RECORD_13.get()) || item.getItem().is(CaveGameItems.RECORD_CAT.get()));
    }

    @AfterEach
    void clearArea() {
        for (Entity entity : LEVEL.getEntities((Entity) null, AREA, entity -> true)) {
            if (entity instanceof ServerPlayer player) {
                player.setHealth(player.getMaxHealth());
                GAME.logout(player);
            } else {
                entity.discard();
            }
        }
    }

    @Test
    void zombieChasesAndHitsThePlayer() {
        BlockPos cave = cave(410, 10);
        ServerPlayer player = player("Mobs Zombie Prey", cave);
        AlphaZombie zombie = spawn(CaveGameEntities.ZOMBIE.get(), cave.offset(9, 0, 0));
        // Ticks until the zombie first hurts the player, for at most 80 ticks. The asserts then
        // expect the zombie to be close and the hit to cost exactly 5.
        for (int tick = 0; tick < 80 && player.getHealth() == player.getMaxHealth(); tick++) {
            GAME.tick(1);
        }
        assertEquals(player, zombie.getTarget());
        assertTrue(zombie.distanceTo(player) < 2.5F);
        assertEquals(player.getMaxHealth() - 5.0F, player.getHealth());
        // No second hit comes in the next 19 ticks, but one has landed 5 ticks later, so the
        // zombie hits every 20 to 24 ticks.
        GAME.tick(19);
        assertEquals(player.getMaxHealth() - 5.0F, player.getHealth());
        GAME.tick(5);
        assertEquals(player.getMaxHealth() - 10.0F, player.getHealth());
    }

    @Test
    void zombieBurnsInDaylightButNotInTheDark() {
        AlphaZombie outside = spawn(CaveGameEntities.ZOMBIE.get(), new BlockPos(410, 64, 80));
        AlphaZombie inside = spawn(CaveGameEntities.ZOMBIE.get(), cave(430, 80));
        // After 300 ticks on the surface at y 64, the outside zombie has been hurt, while the one
        // in the dug room keeps full health.
        GAME.tick(300);
        assertTrue(outside.getHealth() < outside.getMaxHealth());
        assertEquals(inside.getMaxHealth(), inside.getHealth());
    }

    @Test
    void skeletonShootsAnArrowEveryThirtyTicks() {
        BlockPos cave = cave(410, 30);
        ServerPlayer player = player("Mobs Skeleton Prey", cave);
        AlphaSkeleton skeleton = spawn(CaveGameEntities.SKELETON.get(), cave.offset(6, 0, 0));
        Map<AlphaArrow, Double> arrows = new HashMap<>(); // each arrow with where the skeleton stood when it shot
        // A skeleton that shoots every 30 ticks fires exactly twice in 45 ticks. Each arrow is
        // paired with the skeleton's x on the first tick the arrow is seen.
        for (int tick = 0; tick < 45; tick++) {
            GAME.tick(1);
            for (AlphaArrow arrow : LEVEL.getEntitiesOfClass(AlphaArrow.class, AREA, arrow -> arrow.getOwner() == skeleton)) {
                arrows.putIfAbsent(arrow, skeleton.getX());
            }
        }
        assertEquals(2, arrows.size());
        // Each arrow is west of where its shooter stood, towards the player at the room's west
        // end.
        assertTrue(arrows.entrySet().stream().allMatch(shot -> shot.getKey().getX() < shot.getValue()));
    }

    @Test
    void skeletonArrowsLeaveRisingTowardsThePlayersEyes() {
        BlockPos cave = cave(450, 10);
        ServerPlayer player = player("Mobs Skeleton Mark", cave);
        AlphaSkeleton skeleton = spawn(CaveGameEntities.SKELETON.get(), cave.offset(6, 0, 0));
        // The mean of 50 shots tests the typical launch rather than any one arrow.
        for (int shot = 0; shot < 50; shot++) {
            skeleton.shootArrowAt(player);
        }
        double rise = LEVEL.getEntitiesOfClass(AlphaArrow.class, AREA, arrow -> arrow.getOwner() == skeleton).stream()
                .mapToDouble(arrow -> arrow.getDeltaMovement().y).average().orElse(0.0);
        // The mean vertical speed must exceed 0.09, so arrows leave rising even though the player
        // stands on the same floor.
        assertTrue(rise > 0.09, "mean rise " + rise);
    }

    @Test
    void spiderHuntsInTheDarkAndLeapsAtItsPrey() {
        BlockPos cave = cave(410, 50);
        ServerPlayer player = player("Mobs Spider Prey", cave);
        AlphaSpider spider = spawn(CaveGameEntities.SPIDER.get(), cave.offset(10, 0, 0));
        boolean leapt = false;
        // Runs for up to 300 ticks, until the spider moves faster than 0.2 blocks per tick
        // horizontally, which the test counts as a leap.
        for (int tick = 0; tick < 300 && !leapt; tick++) {
            GAME.tick(1);
            leapt = spider.getDeltaMovement().horizontalDistance() > 0.2;
            // A spider within 2 blocks of the player is put back at the far end, so it has to
            // close in again and has room to leap.
            if (spider.distanceTo(player) < 2.0F) {
                spider.snapTo(cave.getX() + 10.5, CAVE_FLOOR, cave.getZ() + 0.5, 0.0F, 0.0F);
            }
        }
        assertEquals(player, spider.getTarget());
        assertTrue(leapt);

        // A spider on the sunlit surface must ignore a player 3 blocks away for 20 ticks.
        AlphaSpider inDaylight = spawn(CaveGameEntities.SPIDER.get(), new BlockPos(470, 64, 50));
        player.snapTo(473.5, 64, 50.5, 0.0F, 0.0F);
        GAME.tick(20);
        assertNull(inDaylight.getTarget());
    }

    @Test
    void creeperSwellsNearThePlayerAndExplodes() {
        BlockPos cave = cave(430, 10);
        ServerPlayer player = player("Mobs Creeper Prey", cave);
        AlphaCreeper creeper = spawn(CaveGameEntities.CREEPER.get(), cave.offset(6, 0, 0));
        boolean swelled = false;
        BlockPos floor = cave;
        for (int tick = 0; tick < 100 && !creeper.isRemoved(); tick++) {
            // The block under the creeper is recorded before each tick, so after the explosion
            // floor holds the last block it stood on.
            floor = creeper.blockPosition().below();
            GAME.tick(1);
            swelled |= creeper.getSwelling(1.0F) > 0.0F;
        }
        assertTrue(swelled);
        assertTrue(creeper.isRemoved());
        assertTrue(player.getHealth() < player.getMaxHealth());
        // The blast hurts the player and destroys the floor block under the creeper.
        assertTrue(LEVEL.getBlockState(floor).isAir());
    }

    @Test
    void creeperDropsARecordOnlyWhenASkeletonKillsIt() {
        BlockPos cave = cave(430, 30);
        AlphaSkeleton skeleton = spawn(CaveGameEntities.SKELETON.get(), cave);
        AlphaCreeper shot = spawn(CaveGameEntities.CREEPER.get(), cave.offset(3, 0, 0));
        // With one health left, a single arrow is enough to kill the creeper.
        shot.setHealth(1.0F);
        // The skeleton is aimed at the creeper directly, and the loop allows up to 600 ticks for
        // the kill.
        skeleton.setTarget(shot);
        for (int tick = 0; tick < 600 && shot.isAlive(); tick++) {
            GAME.tick(1);
        }
        assertEquals(1, records(shot).size());
        // The record and the skeleton are removed, so the second half sees only what the player's
        // kill drops.
        records(shot).forEach(Entity::discard);
        skeleton.discard();

        ServerPlayer player = player("Mobs Creeper Hunter", cave.offset(8, 0, 0));
        AlphaCreeper hit = spawn(CaveGameEntities.CREEPER.get(), cave.offset(9, 0, 0));
        hit.setHealth(1.0F);
        GAME.tick(5);
        // A creeper killed by a player drops no record.
        player.attack(hit);
        assertTrue(hit.isDeadOrDying());
        assertTrue(records(hit).isEmpty());
    }

    @Test
    void aLandingSlimeSpawnsAlphasParticles() {
        int[] landings = {0};
        // An anonymous subclass counts calls to spawnAlphaLandingParticles and still runs the real
        // method.
        AlphaSlime slime = new AlphaSlime(CaveGameEntities.SLIME.get(), LEVEL) {
            @Override
            public void spawnAlphaLandingParticles() {
                landings[0]++;
                super.spawnAlphaLandingParticles();
            }
        };
        slime.snapTo(460.5, 70, 80.5, 0.0F, 0.0F);
        LEVEL.addFreshEntity(slime);
        GAME.tick(40);
        assertTrue(landings[0] > 0);
    }

    @Test
    void slimeSplitsIntoFourHalfSizedSlimesUntilTheSmallest() {
        ServerPlayer player = player("Mobs Slime Hunter", new BlockPos(450, 64, 70));
        AlphaSlime slime = spawn(CaveGameEntities.SLIME.get(), new BlockPos(451, 64, 70));
        // A size 4 slime with 1 health dies to one hit. 21 ticks later the box holds exactly four
        // slimes of size 2, and the original is gone.
        slime.setSize(4, true);
        slime.setHealth(1.0F);
        GAME.tick(5);
        player.attack(slime);
        GAME.tick(21);
        List<AlphaSlime> halves = LEVEL.getEntitiesOfClass(AlphaSlime.class, AREA);
        assertEquals(List.of(2, 2, 2, 2), halves.stream().map(AlphaSlime::getSize).toList());

        halves.forEach(Entity::discard);
        AlphaSlime tiny = spawn(CaveGameEntities.SLIME.get(), new BlockPos(451, 64, 70));
        // A size 1 slime dies without splitting, leaving no slime in the box.
        tiny.setSize(1, true);
        GAME.tick(5);
        player.attack(tiny);
        GAME.tick(21);
        assertTrue(tiny.isRemoved());
        assertTrue(LEVEL.getEntitiesOfClass(AlphaSlime.class, AREA).isEmpty());
    }
}
