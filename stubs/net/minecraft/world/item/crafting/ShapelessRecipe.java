// Stand-in for Minecraft's ShapelessRecipe: only what cavegame calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public abstract class ShapelessRecipe implements CraftingRecipe {
    protected final Recipe.CommonInfo commonInfo;
    protected final CraftingRecipe.CraftingBookInfo bookInfo;
    private final ItemStackTemplate result;
    private final List<Ingredient> ingredients;
    public ShapelessRecipe(Recipe.CommonInfo commonInfo, CraftingRecipe.CraftingBookInfo bookInfo, ItemStackTemplate result, List<Ingredient> ingredients) {
        this.commonInfo = commonInfo; this.bookInfo = bookInfo; this.result = result; this.ingredients = ingredients;
    }
    public boolean matches(CraftingInput input, Level level) {
        List<ItemStack> items = new ArrayList<>(input.items());
        items.removeIf(ItemStack::isEmpty);
        return items.size() == ingredients.size() && assign(items, 0);
    }
    private boolean assign(List<ItemStack> items, int index) {
        if (index == ingredients.size()) return true;
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack == null || !ingredients.get(index).test(stack)) continue;
            items.set(i, null);
            if (assign(items, index + 1)) return true;
            items.set(i, stack);
        }
        return false;
    }
    public ItemStack assemble(CraftingInput input) { return result.create(); }
}
