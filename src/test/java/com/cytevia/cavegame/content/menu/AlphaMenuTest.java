/*
 * Checks the creative catalogue that replaces the inventory menu in the mod's alpha level: its
 * page count, page turns through menu buttons, clicks that hand out copies, and the return to the
 * normal inventory menu in survival. The player is teleported into that level and put in creative
 * mode. Opening the client's inventory screen then gives the server an AlphaCreativeMenu. Item
 * order on pages follows the order of entries in CaveGameItems.ITEMS.
 */
package com.cytevia.cavegame.content.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaMenuTest {
    private static final StandInLauncher GAME = StandInLauncher.start();

    private static void click(ServerPlayer player, int slot, ClickType type) {
        player.containerMenu.clicked(slot, 0, type, player);
    }

    private static void button(ServerPlayer player, int id) {
        // Goes through the client's game mode, so the click reaches the menu along the same path a
        // real button press takes.
        GAME.client.gameMode.handleInventoryButtonClick(player.containerMenu.containerId, id);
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
            // Catalogue pages hold 54 items and the count is a ceiling division: 120 items would
            // give (120 + 53) / 54 = 3 pages. Slot 54 is the first slot after the catalogue slots,
            // expected at y 139.
            int page = 54;
            assertEquals((items.size() + page - 1) / page, menu.getPageCount());
            assertTrue(menu.slots.get(0).getItem().is(items.get(0)));
            assertEquals(139, menu.slots.get(page).y);

            button(player, 1);
            assertEquals(1, menu.getPage());
            Item shown = items.get(page);
            assertTrue(menu.slots.get(0).getItem().is(shown));
            // A pickup takes one copy, a second pickup on the same slot leaves the cursor empty,
            // and a quick move fills the cursor with a full default stack. Slot 0 still shows the
            // item, so the catalogue is not drained.
            click(player, 0, ClickType.PICKUP);
            assertTrue(menu.getCarried().is(shown) && menu.getCarried().getCount() == 1);
            click(player, 0, ClickType.PICKUP);
            assertTrue(menu.getCarried().isEmpty());
            click(player, 0, ClickType.QUICK_MOVE);
            assertEquals(shown.getDefaultMaxStackSize(), menu.getCarried().getCount());
            assertTrue(menu.slots.get(0).getItem().is(shown));

            // Pressing button 0 twice from page 1 must leave page 0, not go below it.
            button(player, 0);
            button(player, 0);
            assertEquals(0, menu.getPage());
            // Returning to survival and ticking must bring back the player's normal inventory
            // menu; finally also clears the client screen so the shared game starts clean for
            // later tests.
            player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
            GAME.tick(1);
            assertSame(player.inventoryMenu, player.containerMenu);
        } finally {
            player.gameMode.changeGameModeForPlayer(GameType.SURVIVAL);
            GAME.client.setScreen(null);
        }
    }
}
