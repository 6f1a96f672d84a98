// Stand-in for Minecraft's ContainerHelper: only what cavegame calls.
package net.minecraft.world;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    private static final String TAG_ITEMS = "Items";
    public static ItemStack removeItem(List<ItemStack> items, int slot, int count) {
        return slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && count > 0 ? items.get(slot).split(count) : ItemStack.EMPTY;
    }
    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
        // Writes the whole list in order, empties included, where Minecraft writes only non-empty
        // stacks, each tagged with its slot.
        output.store(TAG_ITEMS, ItemStack.OPTIONAL_CODEC.listOf(), items.stream().map(ItemStack::copy).toList());
    }
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        input.read(TAG_ITEMS, ItemStack.OPTIONAL_CODEC.listOf()).ifPresent(l -> { for (int i = 0; i < l.size() && i < items.size(); i++) items.set(i, l.get(i).copy()); });
    }
}
