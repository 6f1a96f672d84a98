/*
 * Drives crafting through container menu clicks, the way a player would. craft puts one stack in
 * hotbar slot 0 and picks it up. It then right-clicks one item into each listed grid slot, clicks
 * the result and returns the cursor stack, clearing the cursor afterwards. The workbench test
 * opens a bench by using it and crafts shaped and shapeless recipes. It also shift-crafts into a
 * nearly full inventory and checks that grid leftovers return when the menu closes. The inventory
 * test moves the player into the alpha level, crafts in the 2x2 grid and checks which items the
 * armour slots accept.
 */
package com.cytevia.cavegame.content.crafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.menu.AlphaInventoryMenu;
import com.cytevia.cavegame.content.menu.AlphaWorkbenchMenu;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaCraftingTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    /** Menu slot of the first hotbar slot: after the result, the grid and the 27 inventory slots. */
    private static final int WORKBENCH_HOTBAR = 1 + 9 + 27;
    /**
     * Same for the inventory menu: 1 result, 4 grid slots and 27 inventory slots put the hotbar at
     * 32. The armour slots come last, as the helmet index below assumes.
     */
    private static final int INVENTORY_HOTBAR = 1 + 4 + 27;

    private static void click(ServerPlayer player, int slot, int button) {
        player.containerMenu.clicked(slot, button, ClickType.PICKUP, player);
    }

    /** Puts one item of the stack in the first hotbar slot into each given grid slot, then takes the result. */
    private static ItemStack craft(ServerPlayer player, int hotbar, ItemLike item, int... grid) {
        AbstractContainerMenu menu = player.containerMenu;
        // The stack holds exactly one item per listed grid slot, so the cursor is empty once the
        // loop ends.
        player.getInventory().setItem(0, new ItemStack(item, grid.length));
        // A left click picks up the whole hotbar stack onto the cursor.
        click(player, hotbar, 0);
        for (int slot : grid) {
            // Grid slot g is menu slot 1 + g. Button 1, a right click, puts down a single item.
            click(player, 1 + slot, 1);
        }
        // Left-clicking the result slot moves the crafted stack onto the now empty cursor.
        click(player, 0, 0);
        ItemStack crafted = menu.getCarried();
        // Clearing the cursor keeps the next craft from starting with a stack already carried.
        menu.setCarried(ItemStack.EMPTY);
        return crafted;
    }

    private static void assertStack(int count, Item item, ItemStack stack) {
        assertTrue(stack.is(item), stack.toString());
        assertEquals(count, stack.getCount());
    }

    @Test
    void theWorkbenchCraftsShapedAndShapelessAndHandsTheGridBack() {
        ServerPlayer player = GAME.login("ItemsCarpenter");
        BlockPos bench = new BlockPos(300, 64, 72);
        // The player stands 1.5 blocks north of the bench, looking 45 degrees down.
        player.snapTo(300.5, 64, 70.5, 0.0F, 45.0F);
        GAME.overworld().setBlockAndUpdate(bench, CaveGameBlocks.WORKBENCH.get().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.useItemOn(player, GAME.overworld(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(bench), Direction.NORTH, bench, false));
        AlphaWorkbenchMenu menu = assertInstanceOf(AlphaWorkbenchMenu.class, player.containerMenu);

        // Planks in grid slots 1 and 4, one above the other in the middle column, give four
        // sticks. A diamond block in slot 8 gives nine diamonds.
        assertStack(4, CaveGameItems.STICK.get(), craft(player, WORKBENCH_HOTBAR, CaveGameItems.PLANKS.get(), 1, 4));
        assertStack(9, CaveGameItems.DIAMOND.get(), craft(player, WORKBENCH_HOTBAR, CaveGameItems.DIAMOND_BLOCK.get(), 8));
        // Each craft consumes its inputs, so all nine grid slots end up empty.
        for (int slot = 1; slot < 10; slot++) {
            assertTrue(menu.slots.get(slot).getItem().isEmpty());
        }

        // Coal above a stick in the middle column yields four torches, as the asserts below show.
        menu.slots.get(1).set(new ItemStack(CaveGameItems.COAL.get()));
        menu.slots.get(4).set(new ItemStack(CaveGameItems.STICK.get()));
        // Fills all 36 inventory slots: 62 torches in slot 0 and full coal stacks elsewhere, so
        // only two more torches fit.
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().setItem(slot, new ItemStack(slot == 0 ? CaveGameItems.TORCH.get() : CaveGameItems.COAL.get(), slot == 0 ? 62 : 64));
        }
        // Shift-clicking the result crafts once. Two torches top slot 0 up to 64, and the two that
        // don't fit are dropped near the player.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertStack(64, CaveGameItems.TORCH.get(), player.getInventory().getItem(0));
        assertEquals(2, GAME.overworld().getEntitiesOfClass(ItemEntity.class, player.getBoundingBox().inflate(2.0)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.TORCH.get())).mapToInt(item -> item.getItem().getCount()).sum());
        // Two planks in opposite corners match no recipe, so the result is empty and the planks
        // stay in the grid.
        assertTrue(craft(player, WORKBENCH_HOTBAR, CaveGameItems.PLANKS.get(), 0, 8).isEmpty());
        player.getInventory().clearContent();
        player.closeContainer();
        // With the inventory emptied, closing the menu returns both grid planks to hotbar slot 0
        // as one stack of 2.
        assertStack(2, CaveGameItems.PLANKS.get(), player.getInventory().getItem(0));
    }

    @Test
    void theInventoryGridCraftsInTheAlphaLevelAndTakesOnlyFittingArmour() {
        ServerPlayer player = GAME.login("ItemsTinker");
        // The player is moved into the alpha level and ticked once. The inventory menu opened
        // there must be the alpha one.
        player.teleport(new TeleportTransition(GAME.level(CaveGameIds.ALPHA_LEVEL), new Vec3(330.5, 100, 70.5), Vec3.ZERO, 0.0F, 0.0F,
                TeleportTransition.PLAY_PORTAL_SOUND));
        GAME.tick(1);
        GAME.client.setScreen(new InventoryScreen(GAME.client.player));
        AlphaInventoryMenu menu = assertInstanceOf(AlphaInventoryMenu.class, player.containerMenu);

        // One log in slot 3, the bottom right of the 2x2 grid, gives four planks. An iron block in
        // slot 0 gives nine ingots, and planks in all four slots give a workbench.
        assertStack(4, CaveGameItems.PLANKS.get(), craft(player, INVENTORY_HOTBAR, CaveGameItems.LOG.get(), 3));
        assertStack(9, CaveGameItems.IRON_INGOT.get(), craft(player, INVENTORY_HOTBAR, CaveGameItems.IRON_BLOCK.get(), 0));
        assertTrue(craft(player, INVENTORY_HOTBAR, CaveGameItems.PLANKS.get(), 0, 1, 2, 3).is(CaveGameItems.WORKBENCH.get()));

        // The armour slots are the last four of the menu, with the helmet first, so helmet + 3 is
        // the boots slot.
        int helmet = menu.slots.size() - 4;
        assertTrue(menu.slots.get(helmet).mayPlace(new ItemStack(CaveGameItems.IRON_HELMET.get())));
        assertFalse(menu.slots.get(helmet).mayPlace(new ItemStack(CaveGameItems.IRON_BOOTS.get())));
        assertFalse(menu.slots.get(helmet + 3).mayPlace(new ItemStack(CaveGameItems.STICK.get())));
        player.closeContainer();
        GAME.client.setScreen(null);
    }
}
