// Stand-in for NeoForge's BiomeGenerationSettingsBuilder: only what cavegame calls.
package net.neoforged.neoforge.common.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class BiomeGenerationSettingsBuilder extends BiomeGenerationSettings.PlainBuilder {
    /**
     * Only the feature lists are copied from the original here, while NeoForge also copies its
     * carvers.
     */
    public BiomeGenerationSettingsBuilder(BiomeGenerationSettings orig) { for (List<Holder<PlacedFeature>> step : orig.features()) features.add(new ArrayList<>(step)); }
    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration stage) {
        while (features.size() <= stage.ordinal()) features.add(new ArrayList<>());
        return features.get(stage.ordinal());
    }
}
