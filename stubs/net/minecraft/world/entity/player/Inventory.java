// Stand-in for Minecraft's Inventory: only what cavegame calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Nameable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container, Nameable {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;
    private static final int SLOTS = 41, HOTBAR = 9;
    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOTS, ItemStack.EMPTY);
    public final Player player;
    private int selected;
    public Inventory(Player player) { this.player = player; }
    public int getSelectedSlot() { return selected; }
    /**
     * Out-of-range slots are ignored here, unlike Minecraft, which throws an
     * IllegalArgumentException.
     */
    public void setSelectedSlot(int slot) { if (slot >= 0 && slot < HOTBAR) selected = slot; }
    public ItemStack getSelectedItem() { return items.get(selected); }
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        // Stacks onto matching slots in index order and then fills empty ones, while Minecraft
        // tries the selected and offhand slots first.
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++)
            for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
                ItemStack here = items.get(slot);
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int moved = Math.min(stack.getCount(), getMaxStackSize(here) - here.getCount());
                    if (moved > 0) { here.grow(moved); stack.shrink(moved); }
                } else if (pass == 1 && here.isEmpty()) {
                    items.set(slot, stack.split(getMaxStackSize(stack)));
                }
            }
        if (!stack.isEmpty() && player.hasInfiniteMaterials()) { stack.setCount(0); return true; }
        return stack.getCount() < before;
    }
    public Component getName() { return Component.translatable("container.inventory"); }
    public int findSlotMatchingItem(ItemStack stack) {
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) if (!items.get(slot).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(slot))) return slot;
        return -1;
    }
    public int getContainerSize() { return SLOTS; }
    public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public ItemStack removeItem(int slot, int count) { return ContainerHelper.removeItem(items, slot, count); }
    public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public void setChanged() {}
    public boolean stillValid(Player player) { return player.isAlive(); }
    public void clearContent() { items.clear(); }
}
