/*
 * Server and client view of a three-slot furnace. The input and fuel slots take any item, and the
 * result slot only gives items out. The player's inventory follows from menu index SLOT_COUNT on.
 * The client constructor starts from an empty container and data, which menu sync then fills; the
 * server passes in the block entity's own container and data. The screen reads burn and cook
 * progress through the three getters, and shift-clicks run through quickMoveStack.
 */
package com.cytevia.cavegame.content.menu;

import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.content.blockentity.AlphaFurnaceData;
import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The furnace menu: input, fuel and a take-only result slot, with burn and cook progress for the screen.
 */
public class AlphaFurnaceMenu extends AbstractContainerMenu {
    /**
     * Pixel positions of the slots on the screen texture.
     */
    private static final int FURNACE_X = 56;
    private static final int INPUT_Y = 17;
    private static final int FUEL_Y = 53;
    private static final int RESULT_X = 116;
    private static final int RESULT_Y = 35;
    private static final int INVENTORY_X = 8;
    private static final int INVENTORY_Y = 84;

    private final Container furnace;
    private final ContainerData data;

    /**
     * Client-side constructor: the blank container and data are sized like the server's, so slot
     * and data indices line up when sync fills them.
     */
    public AlphaFurnaceMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(AlphaFurnaceBlockEntity.SLOT_COUNT),
                new SimpleContainerData(AlphaFurnaceData.SIZE));
    }

    public AlphaFurnaceMenu(int containerId, Inventory inventory, Container furnace, ContainerData data) {
        super(CaveGameMenus.FURNACE.get(), containerId);
        this.furnace = furnace;
        this.data = data;
        this.addSlot(new Slot(furnace, AlphaFurnaceBlockEntity.SLOT_INPUT, FURNACE_X, INPUT_Y));
        this.addSlot(new Slot(furnace, AlphaFurnaceBlockEntity.SLOT_FUEL, FURNACE_X, FUEL_Y));
        // The result slot refuses every placement, so only the furnace can fill it.
        this.addSlot(new Slot(furnace, AlphaFurnaceBlockEntity.SLOT_RESULT, RESULT_X, RESULT_Y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });
        this.addStandardInventorySlots(inventory, INVENTORY_X, INVENTORY_Y);
        // Registers the data values so their changes reach the client, where the getters below
        // read them.
        this.addDataSlots(data);
    }

    public int burnTime() {
        return this.data.get(AlphaFurnaceData.INDEX_BURN_TIME);
    }

    public int burnDuration() {
        return this.data.get(AlphaFurnaceData.INDEX_BURN_DURATION);
    }

    public int cookTime() {
        return this.data.get(AlphaFurnaceData.INDEX_COOK_TIME);
    }

    /**
     * A stack in a furnace slot moves into the player inventory, filling from the last slot
     * backwards. A stack in the inventory moves to the fuel slot when burnTimeOf is positive, and
     * to the input slot otherwise. target is used as a menu index, which matches the furnace slot
     * only because the three furnace slots are added first.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        int own = AlphaFurnaceBlockEntity.SLOT_COUNT;
        int target = AlphaFurnaceBlockEntity.burnTimeOf(stack) > 0 ? AlphaFurnaceBlockEntity.SLOT_FUEL
                : AlphaFurnaceBlockEntity.SLOT_INPUT;
        // An empty slot, or a move that placed nothing, returns EMPTY, which tells the caller to
        // stop repeating the shift-click.
        if (stack.isEmpty() || !(index < own
                ? this.moveItemStackTo(stack, own, this.slots.size(), true)
                : this.moveItemStackTo(stack, target, target + 1, false))) {
            return ItemStack.EMPTY;
        }
        // Writes back the shrunk stack, or EMPTY once all of it has moved, so the slot is updated
        // and marked changed.
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.furnace.stillValid(player);
    }
}
