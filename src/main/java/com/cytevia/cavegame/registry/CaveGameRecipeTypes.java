/*
 * Registers two recipe types, one typed for crafting recipes and one for smelting recipes, each
 * created by RecipeType.simple from an id built by CaveGameIds.rl.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameRecipeTypes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "cavegame");

    /**
     * The path passed to CaveGameIds.rl repeats the registry name, so renaming either entry means
     * changing both strings together.
     */
    public static final DeferredHolder<RecipeType<?>, RecipeType<CraftingRecipe>> ALPHA_CRAFTING =
            RECIPE_TYPES.register("alpha_crafting", () -> RecipeType.simple(CaveGameIds.rl("alpha_crafting")));
    public static final DeferredHolder<RecipeType<?>, RecipeType<SmeltingRecipe>> ALPHA_SMELTING =
            RECIPE_TYPES.register("alpha_smelting", () -> RecipeType.simple(CaveGameIds.rl("alpha_smelting")));

    private CaveGameRecipeTypes() {
    }
}
