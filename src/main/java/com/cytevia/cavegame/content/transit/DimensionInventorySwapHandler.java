package com.cytevia.cavegame.content.transit;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.config.CaveGameServerConfig;
import com.cytevia.cavegame.registry.CaveGameAttachments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Keeps the player's inventory matched to the dimension they are currently in. Subscribes to
 * the login, respawn and dimension change events so the inventory is reconciled regardless of
 * which of those paths moves the player.
 *
 * <p>Without this, an alpha player arriving in the overworld through any of those paths would
 * keep their modern inventory (or vice versa). The reconcile is idempotent: if the inventory
 * is already in sync, it is a no-op.
 */
@EventBusSubscriber(modid = "cavegame")
public final class DimensionInventorySwapHandler {
    private DimensionInventorySwapHandler() {
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        reconcile(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        reconcile(event.getEntity());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        reconcile(event.getEntity());
    }

    /**
     * INVENTORY_FROM_ALPHA records which dimension's inventory is live. This runs only for server
     * players.
     */
    private static void reconcile(Player entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        // While carrying is enabled, nothing swaps and the flag stays as it was. A player whose
        // flag is out of step swaps on the first event after the option is turned off.
        if (CaveGameServerConfig.carryModernInventory()) {
            return;
        }
        boolean inAlpha = player.level().dimension() == CaveGameIds.ALPHA_LEVEL;
        boolean flaggedAlpha = player.getData(CaveGameAttachments.INVENTORY_FROM_ALPHA);
        // When the flag already matches, repeated events such as login right after a dimension
        // change never swap twice.
        if (inAlpha == flaggedAlpha) {
            return;
        }
        swapInventory(player);
        // The flag is written only after the swap, so it always describes the inventory now in
        // place.
        player.setData(CaveGameAttachments.INVENTORY_FROM_ALPHA, inAlpha);
    }

    private static void swapInventory(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        int size = inventory.getContainerSize();
        List<ItemStack> current = new ArrayList<>(size);
        for (int slot = 0; slot < size; slot++) {
            // Stacks are copied because the loop below overwrites every slot with the stash.
            current.add(inventory.getItem(slot).copy());
        }
        List<ItemStack> stashed = player.getData(CaveGameAttachments.STASHED_INVENTORY);
        for (int slot = 0; slot < size; slot++) {
            // A stash shorter than the inventory leaves the remaining slots empty. Entries beyond
            // the inventory size are not placed and are dropped when the stash is replaced.
            inventory.setItem(slot, slot < stashed.size() ? stashed.get(slot) : ItemStack.EMPTY);
        }
        player.setData(CaveGameAttachments.STASHED_INVENTORY, current);
        // Both menus are broadcast so the client sees the new contents.
        player.containerMenu.broadcastChanges();
        player.inventoryMenu.broadcastChanges();
    }
}
