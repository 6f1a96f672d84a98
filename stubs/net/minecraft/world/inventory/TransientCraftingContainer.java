// Stand-in for Minecraft's TransientCraftingContainer: only what cavegame calls.
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width, height;
    private final AbstractContainerMenu menu;
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu; this.width = width; this.height = height; items = NonNullList.withSize(width * height, ItemStack.EMPTY);
    }
    public int getContainerSize() { return items.size(); }
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    /**
     * A slot index at or past the grid size throws here, while Minecraft's
     * TransientCraftingContainer returns an empty stack for it.
     */
    public ItemStack getItem(int slot) { return items.get(slot); }
    public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    public ItemStack removeItem(int slot, int count) {
        ItemStack removed = ContainerHelper.removeItem(items, slot, count);
        if (!removed.isEmpty()) menu.slotsChanged(this);
        return removed;
    }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); menu.slotsChanged(this); }
    public void setChanged() {}
    public boolean stillValid(Player player) { return true; }
    public void clearContent() { items.clear(); }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public List<ItemStack> getItems() { return List.copyOf(items); }
}
