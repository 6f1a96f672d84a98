/*
 * A shapeless crafting recipe that behaves like the base shapeless recipe but is filed under the
 * mod's own crafting type and serializer. The constructor passes the result and ingredients to the
 * parent and also keeps them in its own fields. The private getters expose those fields so
 * MAP_CODEC and STREAM_CODEC can write a recipe out in the same shape they read it. Both codecs
 * build recipes through the same four-argument constructor.
 */
package com.cytevia.cavegame.content.crafting;

import com.cytevia.cavegame.registry.CaveGameRecipeSerializers;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;

public class AlphaShapelessRecipe extends ShapelessRecipe {
    /**
     * Limits the ingredient list in the network codec to nine entries, one per cell of a three by
     * three grid. The data codec sets no such limit.
     */
    private static final int MAX_INGREDIENTS = 9;
    /**
     * Reads the common and book info from the surrounding map, and the result and ingredients from
     * the fields named "result" and "ingredients".
     */
    public static final MapCodec<AlphaShapelessRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
            CraftingRecipe.CraftingBookInfo.MAP_CODEC.forGetter(recipe -> recipe.bookInfo),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(AlphaShapelessRecipe::resultTemplate),
            Ingredient.CODEC.listOf().fieldOf("ingredients").forGetter(AlphaShapelessRecipe::ingredientList)
    ).apply(instance, AlphaShapelessRecipe::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, AlphaShapelessRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC,
            recipe -> recipe.commonInfo,
            CraftingRecipe.CraftingBookInfo.STREAM_CODEC,
            recipe -> recipe.bookInfo,
            ItemStackTemplate.STREAM_CODEC,
            AlphaShapelessRecipe::resultTemplate,
            Ingredient.CONTENTS_STREAM_CODEC.apply(ByteBufCodecs.list(MAX_INGREDIENTS)),
            AlphaShapelessRecipe::ingredientList,
            AlphaShapelessRecipe::new
    );

    /**
     * Copies of the constructor arguments, held here so the getters used by both codecs have
     * something to read.
     */
    private final ItemStackTemplate resultValue;
    private final List<Ingredient> ingredientsValue;

    public AlphaShapelessRecipe(Recipe.CommonInfo commonInfo, CraftingRecipe.CraftingBookInfo bookInfo,
                                ItemStackTemplate result, List<Ingredient> ingredients) {
        super(commonInfo, bookInfo, result, ingredients);
        this.resultValue = result;
        this.ingredientsValue = ingredients;
    }

    private ItemStackTemplate resultTemplate() {
        return this.resultValue;
    }

    private List<Ingredient> ingredientList() {
        return this.ingredientsValue;
    }

    /**
     * Points at the mod's serializer, so this recipe is written and read with the codecs above.
     */
    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return CaveGameRecipeSerializers.alphaShapelessSerializer();
    }

    /**
     * Reports the mod's crafting type, so recipe lookups find this recipe under that type and not
     * under vanilla crafting.
     */
    @Override
    public RecipeType<CraftingRecipe> getType() {
        return CaveGameRecipeTypes.ALPHA_CRAFTING.get();
    }
}
