// Stand-in for Minecraft's BiomeGenerationSettings: only what cavegame calls.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings(List.of());
    private final List<List<Holder<PlacedFeature>>> features;
    BiomeGenerationSettings(List<List<Holder<PlacedFeature>>> features) { this.features = features; }
    public List<List<Holder<PlacedFeature>>> features() { return features; }

    public static class PlainBuilder {
        protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();
        public BiomeGenerationSettings build() {
            List<List<Holder<PlacedFeature>>> out = new ArrayList<>();
            for (List<Holder<PlacedFeature>> l : features) out.add(List.copyOf(l));
            return new BiomeGenerationSettings(out);
        }
    }
}
