/*
 * Defines a furnace recipe that keeps the base smelting behaviour but registers under the mod's
 * alpha smelting type and serializer. Both codecs are built by the shared cooking-recipe helpers.
 */
package com.cytevia.cavegame.content.crafting;

import com.cytevia.cavegame.registry.CaveGameRecipeSerializers;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;

public class AlphaSmeltingRecipe extends SmeltingRecipe {
    public static final int ALPHA_COOK_TIME = 200;
    public static final float ALPHA_EXPERIENCE = 0.0F;
    /**
     * A data file that omits the cooking time gets the 200-tick default, which is ten seconds at
     * twenty ticks per second; the shared helper reads the remaining fields.
     */
    public static final MapCodec<AlphaSmeltingRecipe> MAP_CODEC =
            AbstractCookingRecipe.cookingMapCodec(AlphaSmeltingRecipe::new, ALPHA_COOK_TIME);
    /**
     * The network form carries the cooking time explicitly, so clients receive whatever value the
     * server decoded rather than the default.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AlphaSmeltingRecipe> STREAM_CODEC =
            AbstractCookingRecipe.cookingStreamCodec(AlphaSmeltingRecipe::new);

    public AlphaSmeltingRecipe(Recipe.CommonInfo commonInfo, AbstractCookingRecipe.CookingBookInfo bookInfo,
                               Ingredient ingredient, ItemStackTemplate result, float experience, int cookingTime) {
        super(commonInfo, bookInfo, ingredient, result, experience, cookingTime);
    }

    @Override
    public RecipeSerializer<SmeltingRecipe> getSerializer() {
        return CaveGameRecipeSerializers.alphaSmeltingSerializer();
    }

    @Override
    public RecipeType<SmeltingRecipe> getType() {
        return CaveGameRecipeTypes.ALPHA_SMELTING.get();
    }
}
