/*
 * Generates the sound definitions for the cavegame namespace, mapping each registered SoundEvent
 * to the audio files it may play. Background music pulls three tracks from the default namespace
 * and streams them with no distance falloff. The two records stream at a reduced volume that fades
 * over a fixed distance. Each footstep material gets four variants, one of which is chosen at
 * random each time the event plays.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameSounds;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.SoundDefinition;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;

public class CaveGameSoundProvider extends SoundDefinitionsProvider {
    public CaveGameSoundProvider(PackOutput output) {
        super(output, "cavegame");
    }

    @Override
    public void registerSounds() {
        // One event holding three tracks means each play picks one of them.
        this.add(CaveGameSounds.ALPHA_MUSIC.get(), SoundDefinition.definition()
                .with(music("music/game/minecraft"), music("music/game/clark"), music("music/game/sweden")));

        this.add(CaveGameSounds.RECORD_13.get(), SoundDefinition.definition().with(record("records/13")));
        this.add(CaveGameSounds.RECORD_CAT.get(), SoundDefinition.definition().with(record("records/cat")));

        this.addSteps(CaveGameSounds.STEP_STONE.get(), "stone");
        this.addSteps(CaveGameSounds.STEP_WOOD.get(), "wood");
        this.addSteps(CaveGameSounds.STEP_GRAVEL.get(), "gravel");
        this.addSteps(CaveGameSounds.STEP_GRASS.get(), "grass");
        this.addSteps(CaveGameSounds.STEP_CLOTH.get(), "cloth");
        this.addSteps(CaveGameSounds.STEP_SAND.get(), "sand");
    }

    /**
     * Distance in blocks over which a record fades out from the jukebox.
     */
    private static final int RECORD_ATTENUATION_DISTANCE = 64;
    private static final float JUKEBOX_INSTANCE_VOLUME = 4.0f;
    private static final float ALPHA_RECORD_GAIN = 0.5f;
    /**
     * Volume multiplier applied to both record tracks.
     */
    private static final float RECORD_VOLUME_SCALE = 0.125f;

    private void addSteps(SoundEvent event, String material) {
        // Step paths are built as the material name followed directly by the variant number, so
        // "stone" gives step/stone1 through step/stone4.
        this.add(event, SoundDefinition.definition().with(
                step(material, 1), step(material, 2), step(material, 3), step(material, 4)
        ));
    }

    private static SoundDefinition.Sound step(String material, int variant) {
        return SoundDefinitionsProvider.sound(CaveGameIds.rl("step/" + material + variant));
    }

    private static SoundDefinition.Sound music(String path) {
        // An attenuation distance of 0 keeps the music at the same level wherever the listener is,
        // and streaming with preload off keeps the long tracks out of memory until they play.
        return SoundDefinitionsProvider.sound(Identifier.withDefaultNamespace(path)).stream().attenuationDistance(0).preload(false);
    }

    private static SoundDefinition.Sound record(String path) {
        // Records reuse the default-namespace audio files but play at one eighth of full volume
        // and fade out over RECORD_ATTENUATION_DISTANCE blocks.
        return SoundDefinitionsProvider.sound(Identifier.withDefaultNamespace(path)).stream().volume(RECORD_VOLUME_SCALE).attenuationDistance(RECORD_ATTENUATION_DISTANCE);
    }
}
