/*
 * Every change to the square grid looks up an Alpha crafting recipe on the server and puts the
 * assembled item, or nothing, into the single result slot. Taking the result removes one item from
 * each grid slot. Shift-click moves stacks between the grid and the player inventory, and closing
 * the menu returns the grid contents. Subclasses supply their own grid size and slot positions
 * through the protected constructor.
 */
package com.cytevia.cavegame.content.menu;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameMenus;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

/**
 * Crafting on a square grid with the Alpha crafting recipes: taking the result uses up one item from every
 * grid slot, and the grid is handed back when the menu closes.
 */
public class AlphaWorkbenchMenu extends AbstractContainerMenu {
    private static final int GRID = 3;
    private static final int GRID_X = 30;
    private static final int GRID_Y = 17;
    private static final int RESULT_X = 124;
    private static final int RESULT_Y = 35;
    private static final int INVENTORY_X = 8;
    private static final int INVENTORY_Y = 84;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_SLOTS = 36;

    /**
     * The crafting grid, a TransientCraftingContainer built with this menu. It reports its changes
     * back through slotsChanged.
     */
    private final CraftingContainer grid;
    private final ResultContainer result = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;

    public AlphaWorkbenchMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public AlphaWorkbenchMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        this(CaveGameMenus.WORKBENCH.get(), containerId, inventory, access, GRID, GRID_X, GRID_Y, RESULT_X, RESULT_Y);
    }

    protected AlphaWorkbenchMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access,
                                 int size, int gridX, int gridY, int resultX, int resultY) {
        super(type, containerId);
        this.access = access;
        this.player = inventory.player;
        this.grid = new TransientCraftingContainer(this, size, size);
        // The result slot is added first, so it is index 0. Grid slots follow at 1 to size * size,
        // then come the player slots.
        this.addSlot(new Slot(this.result, 0, resultX, resultY) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // One item is taken from every grid slot, including empty ones, where nothing is
                // removed. Each removal goes back through slotsChanged, so the result is
                // recomputed for the grid that is left.
                for (int slot = 0; slot < AlphaWorkbenchMenu.this.grid.getContainerSize(); slot++) {
                    AlphaWorkbenchMenu.this.grid.removeItem(slot, 1);
                }
            }
        });
        for (int slot = 0; slot < size * size; slot++) {
            this.addSlot(new Slot(this.grid, slot, gridX + slot % size * SLOT_SIZE, gridY + slot / size * SLOT_SIZE));
        }
        this.addStandardInventorySlots(inventory, INVENTORY_X, INVENTORY_Y);
    }

    @Override
    public void slotsChanged(Container container) {
        // The recipe lookup runs only when the player's level is a ServerLevel. The client
        // receives the result through slot syncing.
        if (this.player.level() instanceof ServerLevel level) {
            CraftingInput input = this.grid.asCraftInput();
            this.result.setItem(0, level.getServer().getRecipeManager()
                    .getRecipeFor(CaveGameRecipeTypes.ALPHA_CRAFTING.get(), input, level)
                    .map(recipe -> recipe.value().assemble(input))
                    .orElse(ItemStack.EMPTY));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // This counts the grid plus the result slot: 10 for the 3×3 grid and 5 for the 2×2 grid.
        int own = this.grid.getContainerSize() + 1;
        // Only the 36 slots right after the grid count as player slots. Slots beyond them, such as
        // the inventory menu's armour slots, move into the player slots.
        boolean fromPlayer = index >= own && index < own + PLAYER_SLOTS;
        if (stack.isEmpty() || !(fromPlayer
                ? this.moveItemStackTo(stack, 1, own, false)
                : this.moveItemStackTo(stack, own, own + PLAYER_SLOTS, true))) {
            return ItemStack.EMPTY;
        }
        // A shift-click on the result clears that slot, and onTake then uses up the grid. Whatever
        // did not fit is dropped at the player, so a result of 4 with room for 3 drops 1.
        slot.set(stack.isEmpty() || index == 0 ? ItemStack.EMPTY : stack);
        slot.onTake(player, moved);
        if (index == 0) {
            player.drop(stack, false);
        }
        return moved;
    }

    @Override
    public void removed(Player player) {
        // After the base close handling, the grid items go back to the player's inventory or are
        // dropped. The result slot is not returned.
        super.removed(player);
        this.clearContainer(player, this.grid);
    }

    @Override
    public boolean stillValid(Player player) {
        // Checks that the workbench block is still at the access position and close enough. With
        // ContainerLevelAccess.NULL, which the short constructor and the inventory menu use, the
        // check yields true.
        return stillValid(this.access, player, CaveGameBlocks.WORKBENCH.get());
    }
}
