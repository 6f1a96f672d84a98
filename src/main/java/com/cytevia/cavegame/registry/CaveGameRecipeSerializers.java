/*
 * Registers three recipe serializers, each pairing an Alpha recipe class's MAP_CODEC, used for
 * recipe data files, with its STREAM_CODEC, used to send recipes over the network. The three
 * static accessors hand out the same serializers typed for the vanilla recipe classes.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.crafting.AlphaShapedRecipe;
import com.cytevia.cavegame.content.crafting.AlphaShapelessRecipe;
import com.cytevia.cavegame.content.crafting.AlphaSmeltingRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "cavegame");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AlphaShapedRecipe>> ALPHA_SHAPED =
            RECIPE_SERIALIZERS.register("alpha_shaped", () -> new RecipeSerializer<>(
                    AlphaShapedRecipe.MAP_CODEC,
                    AlphaShapedRecipe.STREAM_CODEC));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AlphaShapelessRecipe>> ALPHA_SHAPELESS =
            RECIPE_SERIALIZERS.register("alpha_shapeless", () -> new RecipeSerializer<>(
                    AlphaShapelessRecipe.MAP_CODEC,
                    AlphaShapelessRecipe.STREAM_CODEC));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<AlphaSmeltingRecipe>> ALPHA_SMELTING =
            RECIPE_SERIALIZERS.register("alpha_smelting", () -> new RecipeSerializer<>(
                    AlphaSmeltingRecipe.MAP_CODEC,
                    AlphaSmeltingRecipe.STREAM_CODEC));

    private CaveGameRecipeSerializers() {
    }

    /**
     * The raw cast lets the Alpha smelting serializer be returned where a SmeltingRecipe
     * serializer is expected. Because generics are erased, nothing is checked here, and a mismatch
     * would show up only when the serializer is used.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RecipeSerializer<SmeltingRecipe> alphaSmeltingSerializer() {
        return (RecipeSerializer) ALPHA_SMELTING.get();
    }

    /**
     * This is the same raw cast for shaped crafting. Calling any of these accessors before
     * registration fails because the holder has no value yet.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RecipeSerializer<ShapedRecipe> alphaShapedSerializer() {
        return (RecipeSerializer) ALPHA_SHAPED.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static RecipeSerializer<ShapelessRecipe> alphaShapelessSerializer() {
        return (RecipeSerializer) ALPHA_SHAPELESS.get();
    }
}
