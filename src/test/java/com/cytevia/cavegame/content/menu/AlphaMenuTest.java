package com.cytevia.cavegame.content.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaMenuTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final int FURNACE_HOTBAR = 3 + 27;

    private static void click(ServerPlayer player, int slot, ClickType type) {
        player.containerMenu.clicked(slot, 0, type, player);
    }

    private static void button(ServerPlayer player, int id) {
        GAME.client.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, id);
    }

    @Test
    void theFurnaceMenuShowsTheSmeltAndGivesOnlyItsResult() {
        ServerPlayer player = GAME.login("ItemsCook");
        BlockPos pos = new BlockPos(310, 64, 72);
        player.snapTo(310.5, 64, 70.5, 0.0F, 45.0F);
        GAME.overworld().setBlockAndUpdate(pos, CaveGameBlocks.FURNACE.get().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.useItemOn(player, GAME.overworld(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
        AlphaFurnaceMenu menu = assertInstanceOf(AlphaFurnaceMenu.class, player.containerMenu);
        List.of(CaveGameItems.COBBLESTONE.get(), CaveGameItems.COAL.get()).forEach(item -> {
            player.getInventory().setItem(0, new ItemStack(item));
            click(player, FURNACE_HOTBAR, ClickType.PICKUP);
            click(player, item == CaveGameItems.COAL.get() ? AlphaFurnaceBlockEntity.SLOT_FUEL : AlphaFurnaceBlockEntity.SLOT_INPUT, ClickType.PICKUP);
        });

        GAME.tick(AlphaFurnaceBlockEntity.COOK_DURATION / 2);
        assertTrue(menu.cookTime() > 0 && menu.cookTime() < AlphaFurnaceBlockEntity.COOK_DURATION, String.valueOf(menu.cookTime()));
        assertTrue(menu.burnTime() > 0 && menu.burnTime() <= menu.burnDuration());
        GAME.tick(AlphaFurnaceBlockEntity.COOK_DURATION / 2);
        click(player, AlphaFurnaceBlockEntity.SLOT_RESULT, ClickType.PICKUP);
        assertTrue(menu.getCarried().is(CaveGameItems.STONE.get()));
        click(player, AlphaFurnaceBlockEntity.SLOT_RESULT, ClickType.PICKUP);
        assertTrue(menu.slots.get(AlphaFurnaceBlockEntity.SLOT_RESULT).getItem().isEmpty());
        assertTrue(menu.getCarried().is(CaveGameItems.STONE.get()));
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.COAL.get()));
        click(player, FURNACE_HOTBAR, ClickType.QUICK_MOVE);
        assertTrue(menu.slots.get(AlphaFurnaceBlockEntity.SLOT_FUEL).getItem().is(CaveGameItems.COAL.get()));
        player.closeContainer();
    }

    @Test
    void shiftClickingAResultTheInventoryCannotHoldWhollyDropsTheRest() {
        ServerPlayer player = GAME.login("ItemsCrafter");
        BlockPos pos = new BlockPos(320, 64, 72);
        player.snapTo(320.5, 64, 70.5, 0.0F, 45.0F);
        GAME.overworld().setBlockAndUpdate(pos, CaveGameBlocks.WORKBENCH.get().defaultBlockState());
        player.gameMode.useItemOn(player, GAME.overworld(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));
        AlphaWorkbenchMenu menu = assertInstanceOf(AlphaWorkbenchMenu.class, player.containerMenu);
        menu.slots.get(1).set(new ItemStack(CaveGameItems.COAL.get()));
        menu.slots.get(4).set(new ItemStack(CaveGameItems.STICK.get()));
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(slot == 0 ? CaveGameItems.TORCH.get() : CaveGameItems.COAL.get(), slot == 0 ? 62 : 64));
        }
        click(player, 0, ClickType.QUICK_MOVE);
        assertEquals(64, player.getInventory().getItem(0).getCount());
        assertEquals(2, GAME.overworld().getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(2.0)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.TORCH.get())).mapToInt(item -> item.getItem().getCount()).sum());
        player.closeContainer();
    }

    @Test
    void theCreativeCatalogueTurnsPagesAndHandsOutCopies() {
        ServerPlayer player = GAME.login("ItemsCollector");
        player.teleport(new TeleportTransition(GAME.level(CaveGameIds.ALPHA_LEVEL), new Vec3(360.5, 100, 70.5), Vec3.ZERO, 0.0F, 0.0F,
                TeleportTransition.PLAY_PORTAL_SOUND));
        player.gameMode.changeGameModeForPlayer(GameType.CREATIVE);
        try {
            GAME.tick(1);
            GAME.client.setScreen(new InventoryScreen(GAME.client.player));
            AlphaCreativeMenu menu = assertInstanceOf(AlphaCreativeMenu.class, player.containerMenu);
            List<Item> items = CaveGameItems.ITEMS.getEntries().stream().map(holder -> (Item) holder.get()).toList();
            int page = 54;
            assertEquals((items.size() + page - 1) / page, menu.getPageCount());
            assertTrue(menu.slots.get(0).getItem().is(items.get(0)));
            assertEquals(139, menu.slots.get(page).y);

            button(player, 1);
            assertEquals(1, menu.getPage());
            Item shown = items.get(page);
            assertTrue(menu.slots.get(0).getItem().is(shown));
            click(player, 0, ClickType.PICKUP);
            assertTrue(menu.getCarried().is(shown) && menu.getCarried().getCount() == 1);
            click(player, 0, ClickType.PICKUP);
            assertTrue(menu.getCarried().isEmpty());
            click(player, 0, ClickType.QUICK_MOVE);
            assertEquals(shown.getDefaultMaxStackSize(), menu.getCarried().getCount());
            assertTrue(menu.slots.get(0).getItem().is(shown));

            button(player, 0);
            button(player, 0);
            assertEquals(0, menu.getPage());
            player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
            GAME.tick(1);
            assertSame(player.inventoryMenu, player.containerMenu);
        } finally {
            player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
            GAME.client.setScreen(null);
        }
    }
}
