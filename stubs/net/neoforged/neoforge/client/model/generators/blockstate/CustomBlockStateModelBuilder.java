// Stand-in for NeoForge's CustomBlockStateModelBuilder: only what cavegame calls.
package net.neoforged.neoforge.client.model.generators.blockstate;

import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;

public abstract class CustomBlockStateModelBuilder {
    public abstract CustomBlockStateModelBuilder with(VariantMutator mutator);
    public abstract CustomUnbakedBlockStateModel toUnbaked();
    public static final class Simple extends CustomBlockStateModelBuilder {
        private final CustomUnbakedBlockStateModel unbaked;
        public Simple(CustomUnbakedBlockStateModel unbaked) { this.unbaked = unbaked; }
        /**
         * The mutator is ignored here and this builder returned unchanged; NeoForge's builder
         * applies the mutator.
         */
        @Override public CustomBlockStateModelBuilder with(VariantMutator mutator) { return this; }
        @Override public CustomUnbakedBlockStateModel toUnbaked() { return unbaked; }
    }
}
