// Stand-in for Minecraft's Biome: only what cavegame calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeMap;

public final class Biome {
    public static final Codec<Holder<Biome>> CODEC = RegistryFixedCodec.create(Registries.BIOME);
    private final boolean hasPrecipitation;
    private final float temperature, downfall;
    private final EnvironmentAttributeMap attributes;
    private final BiomeSpecialEffects specialEffects;
    private final BiomeGenerationSettings generationSettings;
    private final MobSpawnSettings mobSettings;
    private Biome(BiomeBuilder b) {
        hasPrecipitation = b.hasPrecipitation; temperature = b.temperature; downfall = b.downfall; attributes = b.attributes.build();
        specialEffects = b.specialEffects; generationSettings = b.generationSettings; mobSettings = b.mobSpawnSettings;
    }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature, downfall;
        private final EnvironmentAttributeMap.Builder attributes = EnvironmentAttributeMap.builder();
        private BiomeSpecialEffects specialEffects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSpawnSettings;
        public BiomeBuilder hasPrecipitation(boolean v) { hasPrecipitation = v; return this; }
        public BiomeBuilder temperature(float v) { temperature = v; return this; }
        public BiomeBuilder downfall(float v) { downfall = v; return this; }
        public <V> BiomeBuilder setAttribute(EnvironmentAttribute<V> attribute, V value) { attributes.set(attribute, value); return this; }
        public BiomeBuilder specialEffects(BiomeSpecialEffects v) { specialEffects = v; return this; }
        public BiomeBuilder generationSettings(BiomeGenerationSettings v) { generationSettings = v; return this; }
        public BiomeBuilder mobSpawnSettings(MobSpawnSettings v) { mobSpawnSettings = v; return this; }
        /**
         * This builds even when required parameters such as specialEffects, generationSettings or
         * mobSpawnSettings were never set, leaving them null, unlike Minecraft, which throws
         * IllegalStateException for missing parameters.
         */
        public Biome build() { return new Biome(this); }
    }
}
