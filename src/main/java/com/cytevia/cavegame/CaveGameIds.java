/*
 * Shared resource keys and identifiers, all in the mod's namespace, so data files and code refer
 * to the same entries. The one name "alpha" is reused for the level, level stem, dimension type
 * and biome; this is safe because each key belongs to a different registry.
 */
package com.cytevia.cavegame;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public final class CaveGameIds {
    public static final ResourceKey<Level> ALPHA_LEVEL = ResourceKey.create(Registries.DIMENSION, rl("alpha"));
    public static final ResourceKey<LevelStem> ALPHA_LEVEL_STEM = ResourceKey.create(Registries.LEVEL_STEM, rl("alpha"));
    public static final ResourceKey<DimensionType> ALPHA_DIMENSION_TYPE = ResourceKey.create(Registries.DIMENSION_TYPE, rl("alpha"));
    public static final ResourceKey<Biome> ALPHA_BIOME = ResourceKey.create(Registries.BIOME, rl("alpha"));

    /**
     * Plain identifiers rather than registry keys, naming the models for the Alpha fire, lever and
     * redstone wire.
     */
    public static final Identifier ALPHA_FIRE_MODEL = rl("alpha_fire");
    public static final Identifier ALPHA_LEVER_MODEL = rl("alpha_lever");
    public static final Identifier ALPHA_REDSTONE_WIRE_MODEL = rl("alpha_redstone_wire");

    /**
     * Keys into the jukebox song registry. The songs themselves come from data, not code.
     */
    public static final ResourceKey<JukeboxSong> RECORD_13_SONG = ResourceKey.create(Registries.JUKEBOX_SONG, rl("record_13"));
    public static final ResourceKey<JukeboxSong> RECORD_CAT_SONG = ResourceKey.create(Registries.JUKEBOX_SONG, rl("record_cat"));

    private CaveGameIds() {
    }

    /**
     * Prefixes a path with the mod namespace, so rl("alpha") yields cavegame:alpha. Every key in
     * this class is built this way.
     */
    public static Identifier rl(String path) {
        return Identifier.fromNamespaceAndPath(CaveGame.MODID, path);
    }
}
