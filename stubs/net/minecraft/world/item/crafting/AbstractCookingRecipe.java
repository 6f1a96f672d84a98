// Stand-in for Minecraft's AbstractCookingRecipe: only what cavegame calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
    protected final Recipe.CommonInfo commonInfo;
    protected final CookingBookInfo bookInfo;
    private final Ingredient input;
    private final ItemStackTemplate result;
    public AbstractCookingRecipe(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result, float experience, int cookingTime) {
        // Experience and cookingTime are dropped here, unlike Minecraft, which keeps them for
        // furnace use.
        this.commonInfo = commonInfo; this.bookInfo = bookInfo; this.input = input; this.result = result;
    }
    /**
     * Returns a codec without logic that never uses factory or defaultCookingTime.
     */
    public static <T extends AbstractCookingRecipe> MapCodec<T> cookingMapCodec(Factory<T> factory, int defaultCookingTime) { return new MapCodec<>() {}; }
    public static <T extends AbstractCookingRecipe> StreamCodec<RegistryFriendlyByteBuf, T> cookingStreamCodec(Factory<T> factory) { return new StreamCodec<>() {}; }
    public boolean matches(SingleRecipeInput input, Level level) { return this.input.test(input.item()); }
    public ItemStack assemble(SingleRecipeInput input) { return result.create(); }
    @FunctionalInterface
    public interface Factory<T extends AbstractCookingRecipe> {
        T create(Recipe.CommonInfo commonInfo, CookingBookInfo bookInfo, Ingredient input, ItemStackTemplate result, float experience, int cookingTime);
    }
    public record CookingBookInfo(CookingBookCategory category, String group) {}
}
