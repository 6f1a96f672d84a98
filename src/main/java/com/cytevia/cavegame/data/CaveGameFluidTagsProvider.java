/*
 * Writes the fluid tags that place the mod's still and flowing water and lava into the vanilla
 * water and lava tags. Game logic that checks those tags then treats the mod's fluids like vanilla
 * ones.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.registry.CaveGameFluids;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.IntrinsicHolderTagsProvider;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.material.Fluid;

public class CaveGameFluidTagsProvider extends IntrinsicHolderTagsProvider<Fluid> {
    public CaveGameFluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The key function reads each fluid's built-in registry holder key, which lets tag() take
        // Fluid objects directly.
        super(output, Registries.FLUID, lookupProvider, fluid -> fluid.builtInRegistryHolder().key(), "cavegame");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Both the still and the flowing forms are listed, so each state of the fluid matches the
        // tag.
        tag(FluidTags.WATER).add(CaveGameFluids.WATER.get(), CaveGameFluids.FLOWING_WATER.get());
        tag(FluidTags.LAVA).add(CaveGameFluids.LAVA.get(), CaveGameFluids.FLOWING_LAVA.get());
    }
}
