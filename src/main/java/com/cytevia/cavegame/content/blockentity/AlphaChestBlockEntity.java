package com.cytevia.cavegame.content.blockentity;

import com.cytevia.cavegame.content.menu.AlphaChestMenu;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.item.ItemEntity;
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
    public static final int SLOT_COUNT = 27;

    private static final int ROWS = 3;
    private static final float DROP_INSET = 0.1F;
    private static final float DROP_SPREAD = 0.8F;
    private static final int DROP_CHUNK_MIN = 10;
    private static final int DROP_CHUNK_SPREAD = 21;
    private static final float DROP_MOTION_SCALE = 0.05F;
    private static final float DROP_MOTION_RISE = 0.2F;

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
        return new AlphaChestMenu(CaveGameMenus.CHEST.get(), containerId, inventory, this, ROWS);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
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
        RandomSource random = this.level.getRandom();
        for (ItemStack stack : this.items) {
            float offsetX = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetY = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            float offsetZ = random.nextFloat() * DROP_SPREAD + DROP_INSET;
            while (!stack.isEmpty()) {
                int chunk = Math.min(random.nextInt(DROP_CHUNK_SPREAD) + DROP_CHUNK_MIN, stack.getCount());
                ItemEntity item = new ItemEntity(this.level, pos.getX() + offsetX, pos.getY() + offsetY, pos.getZ() + offsetZ,
                        stack.split(chunk));
                item.setDeltaMovement(
                        random.nextGaussian() * DROP_MOTION_SCALE,
                        random.nextGaussian() * DROP_MOTION_SCALE + DROP_MOTION_RISE,
                        random.nextGaussian() * DROP_MOTION_SCALE);
                this.level.addFreshEntity(item);
            }
        }
    }
}
