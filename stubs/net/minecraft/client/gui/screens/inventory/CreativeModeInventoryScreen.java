// Stand-in for Minecraft's CreativeModeInventoryScreen: only what cavegame calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreen(LocalPlayer player) { super(new ItemPickerMenu(player), player.getInventory(), Component.empty(), 195, 136); }
    public static class ItemPickerMenu extends AbstractContainerMenu {
        /**
         * Adds no slots, unlike Minecraft's item picker grid and hotbar.
         */
        public ItemPickerMenu(Player player) { super(null, 0); }
        @Override public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
        @Override public boolean stillValid(Player player) { return true; }
    }
}
