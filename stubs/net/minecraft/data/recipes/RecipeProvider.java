// Stand-in for Minecraft's RecipeProvider: only what cavegame calls.
package net.minecraft.data.recipes;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;
    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) { this.registries = registries; this.output = output; }
    protected abstract void buildRecipes();

    public abstract static class Runner implements DataProvider {
        private final PackOutput.PathProvider recipePathProvider;
        private final CompletableFuture<HolderLookup.Provider> registries;
        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) { this.recipePathProvider = packOutput.createRegistryElementsPathProvider(Registries.RECIPE); this.registries = registries; }
        @Override public CompletableFuture<?> run(CachedOutput output) {
            // The advancement given with each recipe is dropped, and the recipe object is stored
            // unencoded; Minecraft writes both as JSON.
            return registries.thenAccept(lookup -> createRecipeProvider(lookup, (key, recipe, advancement) -> output.writeIfNeeded(recipePathProvider.json(key), recipe)).buildRecipes());
        }
        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);
    }
}
