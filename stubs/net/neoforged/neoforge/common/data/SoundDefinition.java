// Stand-in for NeoForge's SoundDefinition: only what cavegame calls.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public final class SoundDefinition {
    private final List<Sound> sounds = new ArrayList<>();
    private SoundDefinition() {}
    public static SoundDefinition definition() { return new SoundDefinition(); }
    public SoundDefinition with(Sound... sounds) { this.sounds.addAll(List.of(sounds)); return this; }

    public enum SoundType { SOUND, EVENT }

    /**
     * Settings are only stored here; NeoForge serializes them into sounds.json.
     */
    public static final class Sound {
        private final Identifier name;
        private final SoundType type;
        private double volume = 1.0;
        private boolean stream;
        private int attenuationDistance = 16;
        private boolean preload;
        private Sound(Identifier name, SoundType type) { this.name = name; this.type = type; }
        public static Sound sound(Identifier name, SoundType type) { return new Sound(name, type); }
        public Sound volume(double volume) { this.volume = volume; return this; }
        public Sound stream() { stream = true; return this; }
        public Sound attenuationDistance(int attenuationDistance) { this.attenuationDistance = attenuationDistance; return this; }
        public Sound preload(boolean preload) { this.preload = preload; return this; }
    }
}
