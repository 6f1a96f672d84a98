/*
 * Tests natural spawning in the alpha level by running real game ticks. enter logs players in and
 * puts them on the surface. spawned empties the alpha level of mobs, runs a setup step and records
 * what is already there. It then ticks 100 times and checks each mob that first appears, clearing
 * mobs again even on failure. One test checks where monsters and animals may appear, and that none
 * appear near an overworld player; the other adds cows first and expects only monsters.
 */
package com.cytevia.cavegame.world.spawn;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.entity.AlphaAnimal;
import com.cytevia.cavegame.content.entity.AlphaMonster;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaNaturalSpawnerTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel ALPHA = GAME.level(CaveGameIds.ALPHA_LEVEL);
    /**
     * Block 8 of chunk 2200, that is 35208, the middle of that chunk; the watcher uses it for both
     * x and z.
     */
    private static final int SPAWN_X = 2200 * 16 + 8;
    /** Groups start up to four chunks from a player's chunk and spread less than a chunk further. */
    private static final int REACH = 6 * 16;
    /**
     * Number of cows the second test adds before ticking.
     */
    private static final int ANIMAL_CAP = 15;
    private static final int TICKS = 100;

    /**
     * Logs in a new player and puts them on top of the motion-blocking column at (x, z), centred
     * in the block.
     */
    private static ServerPlayer enter(String name, ServerLevel level, int x, int z) {
        ServerPlayer player = GAME.login(name);
        player.teleport(new TeleportTransition(level, new Vec3(x + 0.5, level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z), z + 0.5),
                Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.PLAY_PORTAL_SOUND));
        return player;
    }

    private static void clearMobs() {
        // Only mobs are discarded; players are not mobs, so they stay for the spawner to spawn
        // around.
        ALPHA.getAllEntities().forEach(e -> {
            if (e instanceof Mob) {
                e.discard();
            }
        });
    }

    /** Clears the level of mobs (caps count them all), runs {@code setup} and the ticks; checks and returns the newcomers. */
    private static List<Mob> spawned(Runnable setup, Consumer<Mob> check) {
        // Clearing comes before setup, so the mobs that setup adds survive into the run.
        clearMobs();
        setup.run();
        // The snapshot is taken after setup, so mobs added by setup are never reported as spawned.
        Set<Entity> seen = new HashSet<>();
        ALPHA.getAllEntities().forEach(seen::add);
        List<Mob> spawned = new ArrayList<>();
        try {
            for (int tick = 0; tick < TICKS; tick++) {
                GAME.tick(1);
                for (Entity entity : ALPHA.getAllEntities()) {
                    // add returns false for an entity already seen, so each new mob is collected
                    // and checked exactly once.
                    if (seen.add(entity) && entity instanceof Mob mob) {
                        spawned.add(mob);
                        check.accept(mob);
                    }
                }
            }
        } finally {
            // Runs even when a check throws, so the next test starts with no mobs.
            clearMobs();
        }
        return spawned;
    }

    @Test
    void alphaMonstersSpawnInTheDarkAndAnimalsOnGrassAroundPlayersOnlyInTheAlphaLevel() {
        ServerPlayer watcher = enter("WorldSpawnWatcher", ALPHA, SPAWN_X, SPAWN_X);
        // This player stands in the 100 by 100 square of the mod's grass laid at y 63, from x -399
        // to -300 and z -999 to -900.
        ServerPlayer overworlder = enter("WorldOverworlder", GAME.overworld(), -395, -995);
        for (int x = -399; x < -300; x++) {
            for (int z = -999; z < -900; z++) {
                GAME.overworld().setBlockAndUpdate(new BlockPos(x, 63, z), CaveGameBlocks.GRASS.get().defaultBlockState());
            }
        }
        try {
            List<Mob> spawned = spawned(() -> { }, mob -> {
                // Each new mob must be at least 24 blocks from every alpha player and within REACH
                // of one of them on both axes. It must also be either a monster at raw light 7 or
                // less, or an animal on grass.
                assertTrue(ALPHA.players().stream().allMatch(player -> player.distanceTo(mob) >= 24.0));
                assertTrue(ALPHA.players().stream().anyMatch(player -> Math.abs(player.getX() - mob.getX()) < REACH && Math.abs(player.getZ() - mob.getZ()) < REACH));
                assertTrue(mob instanceof AlphaMonster ? ALPHA.getMaxLocalRawBrightness(mob.blockPosition()) <= 7
                        : mob instanceof AlphaAnimal && ALPHA.getBlockState(mob.blockPosition().below()).is(CaveGameBlocks.GRASS.get()));
            });
            assertTrue(spawned.stream().anyMatch(AlphaMonster.class::isInstance) && spawned.stream().anyMatch(AlphaAnimal.class::isInstance));
            // After those ticks, no mob may be within REACH of the overworld player.
            assertTrue(GAME.overworld().getEntities(overworlder, overworlder.getBoundingBox().inflate(REACH), Mob.class::isInstance).isEmpty());
        } finally {
            GAME.logout(watcher);
            GAME.logout(overworlder);
        }
    }

    @Test
    void animalsStopSpawningOnceTheLevelHoldsTheirCapWhileMonstersGoOn() {
        ServerPlayer watcher = enter("WorldSpawnWatcher", ALPHA, SPAWN_X, SPAWN_X);
        try {
            // Passes when at least one mob appears and every new one is a monster; the 15 cows
            // come before the snapshot, so they are not counted as new.
            assertTrue(!spawned(() -> {
                for (int i = 0; i < ANIMAL_CAP; i++) {
                    Mob cow = CaveGameEntities.COW.get().create(ALPHA, EntitySpawnReason.NATURAL);
                    cow.snapTo(watcher.getX(), watcher.getY(), watcher.getZ(), 0.0F, 0.0F);
                    ALPHA.addFreshEntity(cow);
                }
            }, mob -> assertTrue(mob instanceof AlphaMonster)).isEmpty());
        } finally {
            GAME.logout(watcher);
        }
    }
}
