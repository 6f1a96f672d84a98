// Stand-in for Minecraft's ShapedRecipePattern: only what cavegame calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public final class ShapedRecipePattern {
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>() {};
    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = new StreamCodec<>() {};
    private final int width, height, ingredientCount;
    private final List<Optional<Ingredient>> ingredients;
    private ShapedRecipePattern(int width, int height, List<Optional<Ingredient>> ingredients) {
        this.width = width; this.height = height; this.ingredients = ingredients;
        ingredientCount = (int) ingredients.stream().filter(Optional::isPresent).count();
    }
    /**
     * Any character missing from key becomes an empty slot, and blank edges are never trimmed,
     * unlike Minecraft, which shrinks the pattern and throws on undefined or unused symbols.
     */
    public static ShapedRecipePattern of(Map<Character, Ingredient> key, String... pattern) {
        int width = 0;
        for (String row : pattern) width = Math.max(width, row.length());
        List<Optional<Ingredient>> ingredients = new ArrayList<>();
        for (String row : pattern)
            for (int x = 0; x < width; x++) ingredients.add(x < row.length() ? Optional.ofNullable(key.get(row.charAt(x))) : Optional.empty());
        return new ShapedRecipePattern(width, pattern.length, ingredients);
    }
    public boolean matches(CraftingInput input) {
        return input.ingredientCount() == ingredientCount && input.width() == width && input.height() == height && (matches(input, false) || matches(input, true));
    }
    private boolean matches(CraftingInput input, boolean mirrored) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                Optional<Ingredient> want = ingredients.get((mirrored ? width - 1 - x : x) + y * width);
                ItemStack stack = input.getItem(x, y);
                if (want.isPresent() ? !want.get().test(stack) : !stack.isEmpty()) return false;
            }
        return true;
    }
}
