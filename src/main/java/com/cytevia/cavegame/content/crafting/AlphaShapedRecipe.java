/*
 * Defines a shaped crafting recipe that keeps the base shaped-recipe behaviour but reports the
 * mod's own serializer and alpha crafting type, so it is filed under that type rather than the
 * shared crafting type. Two codecs carry the same four parts: common info, book info, pattern and
 * result. One serves data files and the other network sync, and both rebuild the recipe through
 * the public constructor.
 */
package com.cytevia.cavegame.content.crafting;

import com.cytevia.cavegame.registry.CaveGameRecipeSerializers;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;

public class AlphaShapedRecipe extends ShapedRecipe {
    /**
     * The pattern's keys are read inline beside the common and book fields, while the result sits
     * under a "result" key; when encoding, the getters below supply each part.
     */
    public static final MapCodec<AlphaShapedRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
            CraftingRecipe.CraftingBookInfo.MAP_CODEC.forGetter(recipe -> recipe.bookInfo),
            ShapedRecipePattern.MAP_CODEC.forGetter(AlphaShapedRecipe::pattern),
            ItemStackTemplate.CODEC.fieldOf("result").forGetter(AlphaShapedRecipe::resultTemplate)
    ).apply(instance, AlphaShapedRecipe::new));
    /**
     * The four parts are written and read in this order, which must match the constructor's
     * parameter order so the final factory receives each value in the right slot.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AlphaShapedRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC,
            recipe -> recipe.commonInfo,
            CraftingRecipe.CraftingBookInfo.STREAM_CODEC,
            recipe -> recipe.bookInfo,
            ShapedRecipePattern.STREAM_CODEC,
            AlphaShapedRecipe::pattern,
            ItemStackTemplate.STREAM_CODEC,
            AlphaShapedRecipe::resultTemplate,
            AlphaShapedRecipe::new
    );

    /**
     * Copies of the constructor arguments, kept so the codec getters can hand them back when
     * encoding.
     */
    private final ShapedRecipePattern patternValue;
    private final ItemStackTemplate resultValue;

    public AlphaShapedRecipe(Recipe.CommonInfo commonInfo, CraftingRecipe.CraftingBookInfo bookInfo,
                             ShapedRecipePattern pattern, ItemStackTemplate result) {
        super(commonInfo, bookInfo, pattern, result);
        this.patternValue = pattern;
        this.resultValue = result;
    }

    private ShapedRecipePattern pattern() {
        return this.patternValue;
    }

    private ItemStackTemplate resultTemplate() {
        return this.resultValue;
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return CaveGameRecipeSerializers.alphaShapedSerializer();
    }

    @Override
    public RecipeType<CraftingRecipe> getType() {
        return CaveGameRecipeTypes.ALPHA_CRAFTING.get();
    }
}
