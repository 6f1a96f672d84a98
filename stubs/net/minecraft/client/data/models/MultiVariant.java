// Stand-in for Minecraft's MultiVariant: only what cavegame calls.
package net.minecraft.client.data.models;

import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.util.random.WeightedList;
import net.neoforged.neoforge.client.model.generators.blockstate.CustomBlockStateModelBuilder;
import org.jspecify.annotations.Nullable;

public record MultiVariant(WeightedList<Variant> variants, @Nullable CustomBlockStateModelBuilder customBlockStateModel) {
    public MultiVariant(WeightedList<Variant> variants) { this(variants, null); }
    public static MultiVariant of(CustomBlockStateModelBuilder customBlockStateModel) { return new MultiVariant(WeightedList.of(), customBlockStateModel); }
    public MultiVariant with(VariantMutator mutator) {
        return customBlockStateModel != null ? new MultiVariant(variants, customBlockStateModel.with(mutator)) : new MultiVariant(variants.map(mutator));
    }
}
