// Stand-in for Minecraft's VariantMutator: only what cavegame calls.
package net.minecraft.client.renderer.block.dispatch;

import java.util.function.UnaryOperator;

@FunctionalInterface
public interface VariantMutator extends UnaryOperator<Variant> {
    default VariantMutator then(VariantMutator next) { return variant -> next.apply(apply(variant)); }
}
