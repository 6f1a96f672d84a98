/*
 * Builds the datapack registry entries for the mod's "alpha" world. These are a single biome, a
 * dimension type, one painting variant per AlphaArt constant, and a level stem that joins the
 * dimension type to AlphaChunkGenerator. builder() wires one bootstrap method per registry into a
 * RegistrySetBuilder. The level stem bootstrap looks up the biome and dimension type by their
 * CaveGameIds keys, so those keys must stay in step with the ones the other bootstraps register.
 * The constants below hold all tunable values in one place.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.entity.AlphaArt;
import com.cytevia.cavegame.registry.CaveGameSounds;
import com.cytevia.cavegame.world.gen.AlphaChunkGenerator;

import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.sounds.Music;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TimelineTags;
import net.minecraft.util.ARGB;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.attribute.BackgroundMusic;
import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.clock.WorldClocks;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.level.CardinalLighting;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.timeline.Timeline;
import net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder;

public final class CaveGameDatapackEntries {
    private static final int ALPHA_MIN_Y = 0;
    /**
     * With ALPHA_MIN_Y of 0 and a height of 128, the built world spans y = 0 to y = 127. The
     * logical height is equal, so the whole column is usable.
     */
    private static final int ALPHA_WORLD_HEIGHT = 128;
    private static final int ALPHA_LOGICAL_HEIGHT = 128;
    private static final double ALPHA_COORDINATE_SCALE = 1.0D;
    private static final float ALPHA_AMBIENT_LIGHT = 0.0F;
    private static final int ALPHA_MONSTER_SPAWN_LIGHT_MIN = 0;
    /**
     * Fed to UniformInt.of(0, 7) below, so the sky-light threshold for monster spawning is drawn
     * from 0 to 7 inclusive.
     */
    private static final int ALPHA_MONSTER_SPAWN_LIGHT_MAX = 7;
    /**
     * A block light limit of 0 means any block light above zero stops monster spawns at that spot.
     */
    private static final int ALPHA_MONSTER_SPAWN_BLOCK_LIGHT_LIMIT = 0;
    private static final float ALPHA_CLOUD_HEIGHT = 108.0F;
    /**
     * The cloud colour is set without ARGB.opaque, so its 0xCC alpha byte is kept and the clouds
     * are drawn partly transparent.
     */
    private static final int ALPHA_CLOUD_COLOR = 0xCC_FF_FF_FF;
    /**
     * These colours are written with a 00 alpha byte and always passed through ARGB.opaque, which
     * forces the alpha to FF. For example, 0x00C0D8FF becomes 0xFFC0D8FF.
     */
    private static final int ALPHA_FOG_COLOR = 0x00_C0_D8_FF;
    private static final int ALPHA_SKY_COLOR = 0x00_78_A7_FF;
    private static final int ALPHA_AMBIENT_LIGHT_COLOR = 0x00_0A_0A_0A;
    /**
     * Music delays are in game ticks at 20 per second: 24,000 to 48,000 ticks is 20 to 40 minutes
     * between tracks.
     */
    private static final int ALPHA_MUSIC_MIN_DELAY = 24_000;
    private static final int ALPHA_MUSIC_MAX_DELAY = 48_000;
    /**
     * False means the alpha music waits for a track that is already playing instead of cutting it
     * off.
     */
    private static final boolean ALPHA_MUSIC_REPLACES_CURRENT = false;
    private static final float ALPHA_TEMPERATURE = 0.5F;
    private static final float ALPHA_DOWNFALL = 0.4F;
    /**
     * Precipitation is off, so the temperature and downfall values below only feed colour and
     * climate lookups; no rain or snow falls.
     */
    private static final boolean ALPHA_HAS_PRECIPITATION = false;
    /**
     * Opaque white leaves the water texture's own colours unchanged when used as the multiplying
     * tint.
     */
    private static final int NO_WATER_TINT = 0x00_FF_FF_FF;

    private CaveGameDatapackEntries() {
    }

    /**
     * Each registry gets its own bootstrap callback. The level stem callback reads the biome and
     * dimension type entries through context lookups rather than creating them itself.
     */
    public static RegistrySetBuilder builder() {
        return new RegistrySetBuilder()
                .add(Registries.BIOME, CaveGameDatapackEntries::bootstrapBiomes)
                .add(Registries.DIMENSION_TYPE, CaveGameDatapackEntries::bootstrapDimensionTypes)
                .add(Registries.PAINTING_VARIANT, CaveGameDatapackEntries::bootstrapPaintingVariants)
                .add(Registries.LEVEL_STEM, CaveGameDatapackEntries::bootstrapLevelStems);
    }

    /**
     * Registers the only biome of the alpha world. It has no mob spawns and no decoration
     * features, and sets the same sky colour as the dimension type.
     */
    private static void bootstrapBiomes(BootstrapContext<Biome> context) {
        context.register(
                CaveGameIds.ALPHA_BIOME,
                new Biome.BiomeBuilder()
                        .hasPrecipitation(ALPHA_HAS_PRECIPITATION)
                        .temperature(ALPHA_TEMPERATURE)
                        .downfall(ALPHA_DOWNFALL)
                        .setAttribute(EnvironmentAttributes.SKY_COLOR, ARGB.opaque(ALPHA_SKY_COLOR))
                        .specialEffects(new BiomeSpecialEffects.Builder()
                                .waterColor(ARGB.opaque(NO_WATER_TINT))
                                .build())
                        .generationSettings(emptyDecorationSteps())
                        .mobSpawnSettings(MobSpawnSettings.EMPTY)
                        .build()
        );
    }

    /**
     * The result copies BiomeGenerationSettings.EMPTY and holds one empty feature list for each
     * GenerationStep.Decoration value.
     */
    private static BiomeGenerationSettings emptyDecorationSteps() {
        BiomeGenerationSettingsBuilder builder = new BiomeGenerationSettingsBuilder(BiomeGenerationSettings.EMPTY);
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            // Makes sure every decoration step has a feature list, even if empty.
            builder.getFeatures(step);
        }
        return builder.build();
    }

    /**
     * Builds the alpha dimension type. The timelines and world clock come from the overworld
     * entries via getOrThrow, so generation fails if those vanilla entries cannot be found.
     */
    private static void bootstrapDimensionTypes(BootstrapContext<DimensionType> context) {
        HolderGetter<Timeline> timelines = context.lookup(Registries.TIMELINE);
        HolderGetter<WorldClock> clocks = context.lookup(Registries.WORLD_CLOCK);
        // One Music instance is shared by the two filled slots of BackgroundMusic below; the third
        // slot is left empty.
        Music alphaMusic = new Music(CaveGameSounds.ALPHA_MUSIC, ALPHA_MUSIC_MIN_DELAY, ALPHA_MUSIC_MAX_DELAY, ALPHA_MUSIC_REPLACES_CURRENT);
        // The attributes set the cloud height and colours, allow sleeping only when dark, stop
        // nether portals from spawning piglins, and disable respawn anchors.
        EnvironmentAttributeMap attributes = EnvironmentAttributeMap.builder()
                .set(EnvironmentAttributes.CLOUD_HEIGHT, ALPHA_CLOUD_HEIGHT)
                .set(EnvironmentAttributes.CLOUD_COLOR, ALPHA_CLOUD_COLOR)
                .set(EnvironmentAttributes.FOG_COLOR, ARGB.opaque(ALPHA_FOG_COLOR))
                .set(EnvironmentAttributes.SKY_COLOR, ARGB.opaque(ALPHA_SKY_COLOR))
                .set(EnvironmentAttributes.AMBIENT_LIGHT_COLOR, ARGB.opaque(ALPHA_AMBIENT_LIGHT_COLOR))
                .set(EnvironmentAttributes.BED_RULE, BedRule.CAN_SLEEP_WHEN_DARK)
                .set(EnvironmentAttributes.NETHER_PORTAL_SPAWNS_PIGLINS, false)
                .set(EnvironmentAttributes.RESPAWN_ANCHOR_WORKS, false)
                .set(EnvironmentAttributes.BACKGROUND_MUSIC, new BackgroundMusic(
                        Optional.of(alphaMusic),
                        Optional.of(alphaMusic),
                        Optional.empty()
                ))
                .build();
        // The dimension uses a coordinate scale of 1.0, so positions are not scaled against other
        // dimensions. It uses the overworld infiniburn tag and skybox, and has an ambient light of
        // 0.
        context.register(
                CaveGameIds.ALPHA_DIMENSION_TYPE,
                new DimensionType(
                        false,
                        true,
                        false,
                        false,
                        ALPHA_COORDINATE_SCALE,
                        ALPHA_MIN_Y,
                        ALPHA_WORLD_HEIGHT,
                        ALPHA_LOGICAL_HEIGHT,
                        BlockTags.INFINIBURN_OVERWORLD,
                        ALPHA_AMBIENT_LIGHT,
                        new DimensionType.MonsterSettings(
                                UniformInt.of(ALPHA_MONSTER_SPAWN_LIGHT_MIN, ALPHA_MONSTER_SPAWN_LIGHT_MAX),
                                ALPHA_MONSTER_SPAWN_BLOCK_LIGHT_LIMIT
                        ),
                        DimensionType.Skybox.OVERWORLD,
                        CardinalLighting.Type.DEFAULT,
                        attributes,
                        timelines.getOrThrow(TimelineTags.IN_OVERWORLD),
                        Optional.of(clocks.getOrThrow(WorldClocks.OVERWORLD))
                )
        );
    }

    /**
     * Registers one painting variant per AlphaArt constant, using each constant's own key, size in
     * blocks and asset id. The two empty Optionals leave the title and author unset.
     */
    private static void bootstrapPaintingVariants(BootstrapContext<PaintingVariant> context) {
        for (AlphaArt art : AlphaArt.values()) {
            context.register(
                    art.variant(),
                    new PaintingVariant(art.blockWidth(), art.blockHeight(), art.assetId(), Optional.empty(), Optional.empty())
            );
        }
    }

    /**
     * Builds the playable alpha dimension by pairing the dimension type with an
     * AlphaChunkGenerator fixed to the single alpha biome.
     */
    private static void bootstrapLevelStems(BootstrapContext<LevelStem> context) {
        HolderGetter<DimensionType> dimensionTypes = context.lookup(Registries.DIMENSION_TYPE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);
        context.register(
                CaveGameIds.ALPHA_LEVEL_STEM,
                new LevelStem(
                        dimensionTypes.getOrThrow(CaveGameIds.ALPHA_DIMENSION_TYPE),
                        new AlphaChunkGenerator(biomes.getOrThrow(CaveGameIds.ALPHA_BIOME))
                )
        );
    }
}
