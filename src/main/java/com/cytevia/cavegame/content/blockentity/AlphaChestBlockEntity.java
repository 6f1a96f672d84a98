/*
 * Holds one chest's items in a 27-slot list, which the base container class reads and replaces
 * through getItems and setItems. It builds a three-row AlphaChestMenu over itself and saves and
 * loads the list with ContainerHelper. Just before the block entity is removed, it hands its
 * contents to AlphaChestBlock.dropContents.
 */
package com.cytevia.cavegame.content.blockentity;

import com.cytevia.cavegame.content.block.AlphaChestBlock;
import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * One 27-slot chest; a broken chest spills its stacks in random handfuls.
 */
public class AlphaChestBlockEntity extends BaseContainerBlockEntity {
    /**
     * 27 slots, three rows of nine, matching the ROWS passed to the menu.
     */
    public static final int SLOT_COUNT = 27;

    private static final int ROWS = 3;

    /**
     * Starts as 27 empty stacks; setItems and loadAdditional swap in other lists.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);

    public AlphaChestBlockEntity(BlockPos pos, BlockState state) {
        super(CaveGameBlockEntities.CHEST.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.cavegame.chest");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Passes this entity as the container, with ROWS rows.
        return new AlphaChestMenu(CaveGameMenus.CHEST.get(), containerId, inventory, this, ROWS);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A fresh empty list comes first, so slots absent from the saved data load as empty
        // instead of keeping stacks from before.
        this.items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, this.items);
    }

    /** Spills the contents here: by the time the block hears of its removal this block entity is gone. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        AlphaChestBlock.dropContents(this.level, pos, this);
    }
}
