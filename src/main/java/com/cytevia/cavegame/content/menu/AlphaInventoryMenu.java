/*
 * Reuses the workbench menu with a 2×2 grid at its own positions, then adds four armour slots down
 * the left edge. Those slots come after the player inventory slots.
 */
package com.cytevia.cavegame.content.menu;

import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The Alpha player inventory: 2x2 crafting grid and four armour slots, helmet first.
 */
public class AlphaInventoryMenu extends AlphaWorkbenchMenu {
    private static final int GRID = 2;
    private static final int GRID_X = 88;
    private static final int GRID_Y = 26;
    private static final int RESULT_X = 144;
    private static final int RESULT_Y = 36;
    private static final int ARMOR_X = 8;
    private static final int ARMOR_Y = 8;
    private static final int SLOT_SIZE = 18;
    /**
     * This is the inventory index of the helmet. The loop counts down from it, so HEAD, CHEST,
     * LEGS and FEET map to 39, 38, 37 and 36.
     */
    private static final int HELMET_INDEX = 39;
    private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public AlphaInventoryMenu(int containerId, Inventory inventory) {
        super(CaveGameMenus.INVENTORY.get(), containerId, inventory, ContainerLevelAccess.NULL, GRID, GRID_X, GRID_Y, RESULT_X, RESULT_Y);
        for (int i = 0; i < ARMOR.length; i++) {
            EquipmentSlot armor = ARMOR[i];
            // Each armour slot holds one item. It accepts only stacks whose equipment slot matches
            // its own, so boots are refused in the helmet slot. Row i sits at y = 8 + i * 18.
            this.addSlot(new Slot(inventory, HELMET_INDEX - i, ARMOR_X, ARMOR_Y + i * SLOT_SIZE) {
                @Override
                public int getMaxStackSize() {
                    return 1;
                }

                @Override
                public boolean mayPlace(ItemStack stack) {
                    return inventory.player.getEquipmentSlotForItem(stack) == armor;
                }
            });
        }
    }
}
