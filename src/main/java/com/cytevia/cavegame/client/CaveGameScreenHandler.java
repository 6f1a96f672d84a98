/*
 * Swaps vanilla screens for the mod's own while the player is in the alpha dimension. The game
 * mode switcher is replaced directly on the client, but the survival and creative inventory
 * screens are cancelled and replaced by a request payload sent to the server.
 */
package com.cytevia.cavegame.client;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.client.screen.AlphaGameModeSwitcherScreen;
import com.cytevia.cavegame.network.ServerboundOpenAlphaCreativePayload;
import com.cytevia.cavegame.network.ServerboundOpenAlphaInventoryPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

@EventBusSubscriber(modid = "cavegame", value = Dist.CLIENT)
public final class CaveGameScreenHandler {

    private CaveGameScreenHandler() {}

    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (!inAlphaDimension()) {
            return;
        }
        if (event.getNewScreen() instanceof GameModeSwitcherScreen) {
            event.setNewScreen(new AlphaGameModeSwitcherScreen());
            return;
        }
        // Cancelling leaves the current screen in place. Which payload is sent depends on whether
        // the player has infinite materials, as in creative mode, not on which vanilla screen was
        // about to open.
        if (event.getNewScreen() instanceof CreativeModeInventoryScreen
                || event.getNewScreen() instanceof InventoryScreen) {
            event.setCanceled(true);
            if (hasInfiniteMaterials()) {
                ClientPacketDistributor.sendToServer(new ServerboundOpenAlphaCreativePayload());
            } else {
                ClientPacketDistributor.sendToServer(new ServerboundOpenAlphaInventoryPayload());
            }
        }
    }

    private static boolean hasInfiniteMaterials() {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player this check is false, so the survival inventory request is sent.
        return player != null && player.hasInfiniteMaterials();
    }

    private static boolean inAlphaDimension() {
        Minecraft minecraft = Minecraft.getInstance();
        // Same check as CaveGameHudHandler.inAlphaDimension: when no level is loaded, the player
        // counts as outside the dimension.
        return minecraft.level != null && minecraft.level.dimension() == CaveGameIds.ALPHA_LEVEL;
    }
}
