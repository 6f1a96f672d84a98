/*
 * Writes the mod's jukebox song definitions as datapack registry JSON. run waits for the registry
 * lookup, builds the two songs with song(), and saves each one through save() to the path for its
 * key. The returned future completes once both files are written. descriptionKey builds the
 * translation key used for each song's description.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameSounds;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.JukeboxSong;

public class CaveGameJukeboxSongProvider implements DataProvider {
    private static final String PROVIDER_NAME = "Cave Game Jukebox Songs";
    /**
     * Prefix for song translation keys; descriptionKey appends the key's path.
     */
    private static final String DESCRIPTION_KEY_PREFIX = "jukebox_song.cavegame.";
    /**
     * Song lengths in seconds, passed to JukeboxSong as the play duration.
     */
    private static final float RECORD_13_LENGTH_SECONDS = 178.0F;
    private static final float RECORD_CAT_LENGTH_SECONDS = 185.0F;
    /**
     * Comparator signal strengths a jukebox gives while playing each record: 1 for "13" and 2 for
     * "cat".
     */
    private static final int RECORD_13_COMPARATOR_OUTPUT = 1;
    private static final int RECORD_CAT_COMPARATOR_OUTPUT = 2;

    /**
     * Resolves output paths under the jukebox_song registry folder of the pack.
     */
    private final PackOutput.PathProvider songs;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public CaveGameJukeboxSongProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.songs = output.createRegistryElementsPathProvider(Registries.JUKEBOX_SONG);
        this.registries = registries;
    }

    /**
     * For example, a song key whose path is "cat" gives "jukebox_song.cavegame.cat".
     */
    public static String descriptionKey(ResourceKey<JukeboxSong> song) {
        return DESCRIPTION_KEY_PREFIX + song.identifier().getPath();
    }

    @Override
    public String getName() {
        return PROVIDER_NAME;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // Both saves start only after the registry lookup future completes, and allOf joins them
        // so the data generator waits for both files.
        return registries.thenCompose(lookup -> CompletableFuture.allOf(
                save(cache, lookup, CaveGameIds.RECORD_13_SONG, song(CaveGameIds.RECORD_13_SONG, CaveGameSounds.RECORD_13, RECORD_13_LENGTH_SECONDS, RECORD_13_COMPARATOR_OUTPUT)),
                save(cache, lookup, CaveGameIds.RECORD_CAT_SONG, song(CaveGameIds.RECORD_CAT_SONG, CaveGameSounds.RECORD_CAT, RECORD_CAT_LENGTH_SECONDS, RECORD_CAT_COMPARATOR_OUTPUT))
        ));
    }

    private CompletableFuture<?> save(CachedOutput cache, HolderLookup.Provider lookup, ResourceKey<JukeboxSong> key, JukeboxSong song) {
        // saveStable encodes the song with the lookup's registry context and writes it to the JSON
        // path for that key.
        return DataProvider.saveStable(cache, lookup, JukeboxSong.DIRECT_CODEC, song, songs.json(key));
    }

    private static JukeboxSong song(ResourceKey<JukeboxSong> key, Holder<SoundEvent> sound, float lengthInSeconds, int comparatorOutput) {
        // The description is a translatable component built from descriptionKey, so the displayed
        // text comes from the language file.
        return new JukeboxSong(sound, Component.translatable(descriptionKey(key)), lengthInSeconds, comparatorOutput);
    }
}
