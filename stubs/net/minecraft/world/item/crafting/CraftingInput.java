// Stand-in for Minecraft's CraftingInput: only what cavegame calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final int width, height, ingredientCount;
    private final List<ItemStack> items;
    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.width = width; this.height = height; this.items = items;
        ingredientCount = (int) items.stream().filter(s -> !s.isEmpty()).count();
    }
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).isEmpty()) { minX = Math.min(minX, i % width); maxX = Math.max(maxX, i % width); minY = Math.min(minY, i / width); maxY = Math.max(maxY, i / width); }
        if (maxX < 0) return new CraftingInput(0, 0, List.of());
        List<ItemStack> trimmed = new ArrayList<>();
        for (int y = minY; y <= maxY; y++) for (int x = minX; x <= maxX; x++) trimmed.add(items.get(x + y * width));
        return new CraftingInput(maxX - minX + 1, maxY - minY + 1, trimmed);
    }
    public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
    public ItemStack getItem(int index) { return items.get(index); }
    public int size() { return items.size(); }
    public int width() { return width; }
    public int height() { return height; }
    public int ingredientCount() { return ingredientCount; }
    public List<ItemStack> items() { return items; }
}
