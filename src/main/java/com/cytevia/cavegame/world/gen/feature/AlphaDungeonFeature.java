/*
 * Carves a walled room underground, stocks up to two chests with random loot and puts a mob
 * spawner at its centre. place first scans a shell one block beyond the room. It gives up, before
 * writing anything, unless the floor and ceiling layers are fully solid and the walls have one to
 * five openings at floor level. It then clears the interior, repaves the solid shell blocks and
 * tries the chests. Room size, chest spots, loot and mob all draw from the one Random in that
 * order, while placeTornPage uses its own seeded source.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.content.blockentity.AlphaMobSpawnerBlockEntity;
import com.cytevia.cavegame.content.lore.AlphaBook;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.world.gen.AlphaBlockIds;
import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class AlphaDungeonFeature extends AlphaFeature {
    private static final int ROOM_HEIGHT = 3;
    private static final int CHEST_SLOT_COUNT = 27;
    private static final int LOOT_ROLLS = 8;
    private static final int LOOT_TABLE_SIZE = 11;
    private static final int STACK_SPREAD = 4;
    private static final int GOLDEN_APPLE_CHANCE_IN = 100;
    private static final int REDSTONE_CHANCE_IN = 2;
    private static final int RECORD_CHANCE_IN = 10;
    private static final int RECORD_COUNT = 2;
    private static final int SPAWNER_TABLE_SIZE = 4;
    private static final int TORN_PAGE_CHANCE_IN = 3;

    @Override
    public boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z) {
        // Each half-size is 2 or 3, so the interior is 5 or 7 blocks across, and the scanned box
        // adds one block on every side; for example, halfWidth 3 spans x - 4 to x + 4.
        final int halfWidth = random.nextInt(2) + 2;
        final int halfDepth = random.nextInt(2) + 2;
        int openings = 0;
        for (int cx = x - halfWidth - 1; cx <= x + halfWidth + 1; cx++) {
            for (int cy = y - 1; cy <= y + ROOM_HEIGHT + 1; cy++) {
                for (int cz = z - halfDepth - 1; cz <= z + halfDepth + 1; cz++) {
                    final boolean solid = world.isSolid(cx, cy, cz);
                    if (cy == y - 1 && !solid) {
                        return false;
                    }
                    if (cy == y + ROOM_HEIGHT + 1 && !solid) {
                        return false;
                    }
                    // A boundary-column block at floor height, corners included, counts as an
                    // opening when it and the block above are both air.
                    if ((cx == x - halfWidth - 1 || cx == x + halfWidth + 1 || cz == z - halfDepth - 1 || cz == z + halfDepth + 1) && cy == y && world.isAir(cx, cy, cz) && world.isAir(cx, cy + 1, cz)) {
                        openings++;
                    }
                }
            }
        }
        // Rejects before any block is written, so a refused spot leaves the world untouched.
        if (openings < 1 || openings > 5) {
            return false;
        }
        for (int cx = x - halfWidth - 1; cx <= x + halfWidth + 1; cx++) {
            // Runs top down from y + ROOM_HEIGHT, so each shell block's test of the block beneath
            // it sees that block before it is rewritten. The ceiling layer at y + ROOM_HEIGHT + 1
            // is never visited and keeps the solid blocks the scan required.
            for (int cy = y + ROOM_HEIGHT; cy >= y - 1; cy--) {
                for (int cz = z - halfDepth - 1; cz <= z + halfDepth + 1; cz++) {
                    if (cx == x - halfWidth - 1 || cy == y - 1 || cz == z - halfDepth - 1 || cx == x + halfWidth + 1 || cy == y + ROOM_HEIGHT + 1 || cz == z + halfDepth + 1) {
                        // A shell block standing on a non-solid block becomes air. Otherwise only
                        // solid shell blocks are repaved, so existing openings stay open. On the
                        // floor layer this tests y - 2, which the scan never checked.
                        if (cy >= 0 && !world.isSolid(cx, cy - 1, cz)) {
                            world.setBlockWithUpdate(cx, cy, cz, AlphaBlockIds.AIR);
                        } else if (world.isSolid(cx, cy, cz)) {
                            // Floor is mostly mossy cobblestone, walls and ceiling plain cobblestone
                            if (cy == y - 1 && random.nextInt(4) != 0) {
                                world.setBlockWithUpdate(cx, cy, cz, AlphaBlockIds.MOSSY_COBBLESTONE);
                            } else {
                                world.setBlockWithUpdate(cx, cy, cz, AlphaBlockIds.COBBLESTONE);
                            }
                        }
                    } else {
                        world.setBlockWithUpdate(cx, cy, cz, AlphaBlockIds.AIR);
                    }
                }
            }
        }
        // Two rounds of up to three tries. A successful chest breaks only the inner loop, so each
        // round places at most one chest and the room gets zero to two.
        for (int chestAttemptRound = 0; chestAttemptRound < 2; chestAttemptRound++) {
            for (int chestAttempt = 0; chestAttempt < 3; chestAttempt++) {
                // Picks a floor spot inside the interior: with halfWidth 3, nextInt(7) gives 0 to
                // 6, and minus 3 that is -3 to 3.
                final int chestX = x + random.nextInt(halfWidth * 2 + 1) - halfWidth;
                final int chestZ = z + random.nextInt(halfDepth * 2 + 1) - halfDepth;
                if (!world.isAir(chestX, y, chestZ)) {
                    continue;
                }
                int solidNeighbours = 0;
                if (world.isSolid(chestX - 1, y, chestZ)) {
                    solidNeighbours++;
                }
                if (world.isSolid(chestX + 1, y, chestZ)) {
                    solidNeighbours++;
                }
                if (world.isSolid(chestX, y, chestZ - 1)) {
                    solidNeighbours++;
                }
                if (world.isSolid(chestX, y, chestZ + 1)) {
                    solidNeighbours++;
                }
                // Requires exactly one solid side neighbour, so a spot touching two walls, as in a
                // corner, is refused.
                if (solidNeighbours == 1) {
                    world.setBlockWithUpdate(chestX, y, chestZ, AlphaBlockIds.CHEST);
                    final Container chest = world.container(chestX, y, chestZ);
                    // Loot is rolled even when chest is null, so the Random sequence and the
                    // spawner mob drawn afterwards come out the same.
                    for (int roll = 0; roll < LOOT_ROLLS; roll++) {
                        final ItemStack loot = rollLootItem(random);
                        if (!loot.isEmpty()) {
                            // Slots are drawn independently, so a later stack landing in a used
                            // slot replaces the earlier one, and eight rolls can leave fewer
                            // stacks.
                            final int slot = random.nextInt(CHEST_SLOT_COUNT);
                            if (chest != null) {
                                chest.setItem(slot, loot);
                            }
                        }
                    }
                    placeTornPage(world, chest, chestX, y, chestZ);
                    break;
                }
            }
        }
        world.setBlockWithUpdate(x, y, z, AlphaBlockIds.MOB_SPAWNER);
        final AlphaMobSpawnerBlockEntity spawner = world.spawner(x, y, z);
        final EntityType<?> mob = rollSpawnerMob(random);
        if (spawner != null) {
            spawner.setEntityType(mob);
        }
        return true;
    }

    /**
     * With a one in three chance, puts a torn page in the first empty slot found from a random
     * start, wrapping around; start 25 tries 25, 26, 0, 1 and so on. A null or full chest gets
     * nothing.
     */
    private static void placeTornPage(final AlphaLevelAdapter world, final @Nullable Container chest, final int x, final int y, final int z) {
        if (chest == null) {
            return;
        }
        // Seeded from the world seed and chest position so the page is independent of the generation random
        final RandomSource random = RandomSource.create(world.level().getSeed() ^ Mth.getSeed(x, y, z));
        if (random.nextInt(TORN_PAGE_CHANCE_IN) != 0) {
            return;
        }
        final int start = random.nextInt(CHEST_SLOT_COUNT);
        for (int offset = 0; offset < CHEST_SLOT_COUNT; offset++) {
            final int slot = (start + offset) % CHEST_SLOT_COUNT;
            if (chest.getItem(slot).isEmpty()) {
                chest.setItem(slot, AlphaBook.TORN_PAGE.stack(""));
                return;
            }
        }
    }

    /**
     * Draws one of 11 outcomes. 0 to 6 always give an item, the stackable ones 1 to 4 of it. 7
     * gives a golden apple one time in 100, 8 gives redstone one time in 2, and 9 gives one of two
     * records one time in 10. 10 is always empty.
     */
    private static ItemStack rollLootItem(final Random random) {
        final int roll = random.nextInt(LOOT_TABLE_SIZE);
        if (roll == 0) {
            return new ItemStack(CaveGameItems.SADDLE.get());
        }
        if (roll == 1) {
            return new ItemStack(CaveGameItems.IRON_INGOT.get(), random.nextInt(STACK_SPREAD) + 1);
        }
        if (roll == 2) {
            return new ItemStack(CaveGameItems.BREAD.get());
        }
        if (roll == 3) {
            return new ItemStack(CaveGameItems.WHEAT.get(), random.nextInt(STACK_SPREAD) + 1);
        }
        if (roll == 4) {
            return new ItemStack(CaveGameItems.GUNPOWDER.get(), random.nextInt(STACK_SPREAD) + 1);
        }
        if (roll == 5) {
            return new ItemStack(CaveGameItems.STRING.get(), random.nextInt(STACK_SPREAD) + 1);
        }
        if (roll == 6) {
            return new ItemStack(CaveGameItems.BUCKET.get());
        }
        if (roll == 7) {
            return random.nextInt(GOLDEN_APPLE_CHANCE_IN) == 0 ? new ItemStack(CaveGameItems.GOLDEN_APPLE.get()) : ItemStack.EMPTY;
        }
        if (roll == 8) {
            if (random.nextInt(REDSTONE_CHANCE_IN) == 0) {
                return new ItemStack(CaveGameItems.REDSTONE.get(), random.nextInt(STACK_SPREAD) + 1);
            }
            return ItemStack.EMPTY;
        }
        if (roll == 9 && random.nextInt(RECORD_CHANCE_IN) == 0) {
            return random.nextInt(RECORD_COUNT) == 0 ? new ItemStack(CaveGameItems.RECORD_13.get()) : new ItemStack(CaveGameItems.RECORD_CAT.get());
        }
        return ItemStack.EMPTY;
    }

    /**
     * Roll 0 gives a skeleton, 3 a spider, and 1 or 2 a zombie, so zombies come up half the time.
     */
    private static EntityType<?> rollSpawnerMob(final Random random) {
        final int roll = random.nextInt(SPAWNER_TABLE_SIZE);
        if (roll == 0) {
            return CaveGameEntities.SKELETON.get();
        }
        return roll == 3 ? CaveGameEntities.SPIDER.get() : CaveGameEntities.ZOMBIE.get();
    }
}
