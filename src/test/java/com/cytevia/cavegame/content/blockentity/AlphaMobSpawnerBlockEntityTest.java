/*
 * Tests the mob spawner block entity. spawnerInCave clears an 11x5x11 room of air, places a
 * spawner in its middle and returns the spawner's block entity. mobs counts entities of one type
 * in a box around a position. The tests check three things: a nearby player leads to a zombie
 * within 21 ticks; a spawner adds nothing with no player near or with six zombies already present;
 * and the update packet names the mob type.
 */
package com.cytevia.cavegame.content.blockentity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaMobSpawnerBlockEntityTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    /** A spawner in the middle of a dark 11x5x11 room dug out of the stone. */
    private static AlphaMobSpawnerBlockEntity spawnerInCave(BlockPos pos) {
        // The cleared box reaches from one block below the spawner to three above it, and five
        // blocks out on each side.
        for (int x = -5; x <= 5; x++) {
            for (int y = -1; y <= 3; y++) {
                for (int z = -5; z <= 5; z++) {
                    LEVEL.setBlockAndUpdate(pos.offset(x, y, z), Blocks.AIR.defaultBlockState());
                }
            }
        }
        LEVEL.setBlockAndUpdate(pos, CaveGameBlocks.MOB_SPAWNER.get().defaultBlockState());
        return (AlphaMobSpawnerBlockEntity) LEVEL.getBlockEntity(pos);
    }

    private static int mobs(EntityType<?> type, BlockPos pos) {
        // The box is the spawner's block grown by 8 in x and z and by 4 in y. For (232, 30, 40) it
        // spans x 224 to 241 and y 26 to 35.
        return LEVEL.getEntities(type, new AABB(pos).inflate(8.0, 4.0, 8.0), mob -> true).size();
    }

    @Test
    void aSpawnerSpawnsItsMobNearAPlayer() {
        BlockPos pos = new BlockPos(232, 30, 40);
        spawnerInCave(pos);
        // The player stands 4.5 blocks south of the spawner and one block lower, inside its room.
        GAME.login("Chest Watcher").snapTo(232.5, 29, 44.5, 0.0F, 0.0F);
        // The test expects at least one zombie to spawn within these 21 ticks.
        GAME.tick(21);
        assertTrue(mobs(CaveGameEntities.ZOMBIE.get(), pos) > 0);
    }

    @Test
    void aSpawnerRestsWithNoPlayerNearAndStopsAtSix() {
        // This room is 24 blocks along z and 10 blocks down from the crowded one, and no player
        // goes near it.
        BlockPos far = new BlockPos(236, 20, 94);
        spawnerInCave(far);
        BlockPos crowded = new BlockPos(236, 30, 70);
        spawnerInCave(crowded);
        // Six zombies are placed by hand inside the crowded spawner's counting box, at z offsets
        // from -4.5 to 0.5.
        for (int i = 0; i < 6; i++) {
            Mob zombie = CaveGameEntities.ZOMBIE.get().create(LEVEL, EntitySpawnReason.SPAWNER);
            zombie.snapTo(crowded.getX() - 2.5, crowded.getY() - 1, crowded.getZ() - 4.5 + i, 0.0F, 0.0F);
            LEVEL.addFreshEntity(zombie);
        }
        GAME.login("Chest Crowd").snapTo(236.5, 29, 74.5, 0.0F, 0.0F);
        GAME.tick(21);
        // Neither spawner adds a zombie: one has no player near, and the other already counts six.
        assertEquals(0, mobs(CaveGameEntities.ZOMBIE.get(), far));
        assertEquals(6, mobs(CaveGameEntities.ZOMBIE.get(), crowded));
    }

    @Test
    void theUpdatePacketTellsClientsTheMob() {
        BlockPos pos = new BlockPos(238, 40, 10);
        LEVEL.setBlockAndUpdate(pos, CaveGameBlocks.MOB_SPAWNER.get().defaultBlockState());
        AlphaMobSpawnerBlockEntity spawner = (AlphaMobSpawnerBlockEntity) LEVEL.getBlockEntity(pos);
        // The packet tag must carry the type under EntityId as a namespaced id. A missing key
        // reads as the empty string and fails the check.
        spawner.setEntityType(CaveGameEntities.SKELETON.get());
        ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) spawner.getUpdatePacket();
        assertEquals("cavegame:skeleton", packet.tag().getStringOr("EntityId", ""));
    }
}
