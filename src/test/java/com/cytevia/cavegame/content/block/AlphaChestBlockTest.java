/*
 * Checks the mod's chest through a logged-in player placing and using chests in the overworld. It
 * covers single chests and side-by-side pairs, spilling items when broken, turning away from a
 * wall, refusing a third chest in a row, and staying shut under a block. player() closes any open
 * container and stands the player 2.5 blocks south of a position. use() puts a stack in hand and
 * uses it on a block's top face, and placeChest uses a chest item on the block below the target
 * position.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.blockentity.AlphaChestBlockEntity;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaChestBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    private static ServerPlayer player(BlockPos near) {
        ServerPlayer player = GAME.login("Chest Keeper");
        // Closing first means containerMenu holds nothing left open by an earlier test.
        player.closeContainer();
        player.snapTo(near.getX() + 0.5, near.getY(), near.getZ() + 2.5, 0.0F, 0.0F);
        return player;
    }

    private static void use(ServerPlayer player, BlockPos pos, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, LEVEL, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static void placeChest(ServerPlayer player, BlockPos pos) {
        use(player, pos.below(), new ItemStack(CaveGameItems.CHEST.get()));
    }

    @Test
    void aChestOpens27SlotsAndTwoSideBySideOpen54() {
        BlockPos west = new BlockPos(200, 64, 10);
        ServerPlayer player = player(west);
        placeChest(player, west);
        use(player, west, ItemStack.EMPTY);
        // 27 chest slots plus the player's 36 inventory slots.
        assertEquals(27 + 36, player.containerMenu.slots.size());

        placeChest(player, west.east());
        // Once the second chest is placed, the first is no longer single.
        assertNotEquals(ChestType.SINGLE, LEVEL.getBlockState(west).getValue(AlphaChestBlock.TYPE));
        use(player, west.east(), ItemStack.EMPTY);
        AlphaChestMenu menu = assertInstanceOf(AlphaChestMenu.class, player.containerMenu);
        assertEquals(54 + 36, menu.slots.size());
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.STICK.get(), 7));
        // The menu lists 54 chest slots followed by the player's slots. Index 54 + 27 is expected
        // to hold inventory slot 0, where the 7 sticks were put, and a quick move sends them into
        // slot 0 of the west chest.
        menu.clicked(54 + 27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(7, ((AlphaChestBlockEntity) LEVEL.getBlockEntity(west)).getItem(0).getCount());
    }

    @Test
    void breakingAChestSpillsEveryStack() {
        BlockPos pos = new BlockPos(204, 64, 10);
        ServerPlayer player = player(pos);
        placeChest(player, pos);
        AlphaChestBlockEntity chest = (AlphaChestBlockEntity) LEVEL.getBlockEntity(pos);
        chest.setItem(0, new ItemStack(CaveGameItems.STICK.get(), 64));
        chest.setItem(26, new ItemStack(CaveGameItems.STICK.get(), 9));
        player.gameMode.destroyBlock(pos);
        // Sums the counts of all stick stacks within one block, so 64 + 9 = 73 whether they land
        // as two entities or more.
        int spilled = LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.STICK.get())).mapToInt(item -> item.getItem().getCount()).sum();
        assertEquals(73, spilled);
    }

    @Test
    void chestsTurnFromWallsPairOnlyTwoAndStayShutUnderABlock() {
        BlockPos pos = new BlockPos(208, 64, 10);
        ServerPlayer player = player(pos);
        LEVEL.setBlockAndUpdate(pos.north(), Blocks.STONE.defaultBlockState());
        placeChest(player, pos);
        // With stone to the north, the chest turns to face south.
        assertEquals(Direction.SOUTH, LEVEL.getBlockState(pos).getValue(AlphaChestBlock.FACING));
        placeChest(player, pos.east());
        // A third chest next to the pair is not placed, so its position stays air.
        placeChest(player, pos.relative(Direction.EAST, 2));
        assertTrue(LEVEL.getBlockState(pos.relative(Direction.EAST, 2)).isAir());

        // With stone above the west chest, using the east half leaves the player's own inventory
        // menu open, so the pair stays shut.
        LEVEL.setBlockAndUpdate(pos.above(), Blocks.STONE.defaultBlockState());
        use(player, pos.east(), ItemStack.EMPTY);
        assertSame(player.inventoryMenu, player.containerMenu);
    }
}
