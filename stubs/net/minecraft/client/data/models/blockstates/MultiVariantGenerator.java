// Stand-in for Minecraft's MultiVariantGenerator: only what cavegame calls.
package net.minecraft.client.data.models.blockstates;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class MultiVariantGenerator implements BlockModelDefinitionGenerator {
    private final Block block;
    private final List<Property<?>> properties;
    private final Map<List<Comparable<?>>, MultiVariant> variants;
    private MultiVariantGenerator(Block block, List<Property<?>> properties, Map<List<Comparable<?>>, MultiVariant> variants) {
        this.block = block;
        this.properties = properties;
        this.variants = variants;
    }
    public static Empty dispatch(Block block) { return new Empty(block); }
    public static MultiVariantGenerator dispatch(Block block, MultiVariant variant) { return new MultiVariantGenerator(block, List.of(), Map.of(List.of(), variant)); }
    @Override public Block block() { return block; }
    public List<Property<?>> properties() { return properties; }
    public Map<List<Comparable<?>>, MultiVariant> variants() { return variants; }
    /**
     * New properties are appended without a check against those already dispatched, whereas
     * Minecraft throws when a property's values are defined twice.
     */
    public MultiVariantGenerator with(PropertyDispatch<VariantMutator> dispatch) {
        List<Property<?>> combined = new ArrayList<>(properties);
        combined.addAll(dispatch.properties);
        Map<List<Comparable<?>>, MultiVariant> result = new LinkedHashMap<>();
        variants.forEach((key, variant) -> dispatch.values.forEach((extra, mutator) -> {
            List<Comparable<?>> values = new ArrayList<>(key);
            values.addAll(extra);
            result.put(values, variant.with(mutator));
        }));
        return new MultiVariantGenerator(block, combined, result);
    }
    public record Empty(Block block) {
        public MultiVariantGenerator with(PropertyDispatch<MultiVariant> dispatch) { return new MultiVariantGenerator(block, dispatch.properties, dispatch.values); }
    }
}
