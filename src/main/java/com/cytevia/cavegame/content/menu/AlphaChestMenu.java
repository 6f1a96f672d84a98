/*
 * Lays out rows × 9 container slots above the standard player inventory. Shift-click moves stacks
 * between the container and the player slots. Whether the menu is still valid depends only on the
 * container.
 */
package com.cytevia.cavegame.content.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A chest-like menu of 3 or 6 rows over any container: chest, large chest, chest minecart.
 */
public class AlphaChestMenu extends AbstractContainerMenu {
    private static final int COLUMNS = 9;
    private static final int SLOT_SIZE = 18;
    private static final int LEFT = 8;
    private static final int TOP = 18;
    private static final int INVENTORY_GAP = 13;

    private final Container container;
    private final int rows;

    public AlphaChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.rows = rows;
        // Slot n sits at column n % 9 and row n / 9. For slot 10, x = 8 + 1 * 18 = 26 and y = 18 +
        // 1 * 18 = 36.
        for (int slot = 0; slot < rows * COLUMNS; slot++) {
            this.addSlot(new Slot(container, slot, LEFT + slot % COLUMNS * SLOT_SIZE, TOP + slot / COLUMNS * SLOT_SIZE));
        }
        // The player inventory starts 13 pixels below the last container row. With 3 rows, y = 18
        // + 54 + 13 = 85.
        this.addStandardInventorySlots(inventory, LEFT, TOP + rows * SLOT_SIZE + INVENTORY_GAP);
    }

    public int getRowCount() {
        return this.rows;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        int own = this.rows * COLUMNS;
        // A stack in a container slot (index below rows * 9) moves into the player slots, filling
        // from the end. A player stack moves into the container, filling from the start. An empty
        // slot, or a move that places nothing, returns EMPTY.
        if (stack.isEmpty() || !(index < own
                ? this.moveItemStackTo(stack, own, this.slots.size(), true)
                : this.moveItemStackTo(stack, 0, own, false))) {
            return ItemStack.EMPTY;
        }
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
