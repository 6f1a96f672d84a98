// Stand-in for Minecraft's InventoryMenu: only what cavegame calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    private final Player owner;
    /**
     * Builds no slots and ignores inventory and active, unlike Minecraft.
     */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) { super(null, 0); this.owner = owner; }
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    public boolean stillValid(Player player) { return true; }
}
