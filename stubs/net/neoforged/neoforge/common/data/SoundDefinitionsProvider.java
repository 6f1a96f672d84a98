// Stand-in for NeoForge's SoundDefinitionsProvider: only what cavegame calls.
package net.neoforged.neoforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public abstract class SoundDefinitionsProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    private final Map<String, SoundDefinition> sounds = new LinkedHashMap<>();
    protected SoundDefinitionsProvider(PackOutput output, String modId) { this.output = output; this.modId = modId; }
    public abstract void registerSounds();
    @Override public CompletableFuture<?> run(CachedOutput cache) {
        registerSounds();
        cache.writeIfNeeded(output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "").json(Identifier.fromNamespaceAndPath(modId, "sounds")), Map.copyOf(sounds));
        return CompletableFuture.completedFuture(null);
    }
    @Override public String getName() { return "Sound Definitions"; }
    protected static SoundDefinition.Sound sound(Identifier name) { return SoundDefinition.Sound.sound(name, SoundDefinition.SoundType.SOUND); }
    protected void add(SoundEvent soundEvent, SoundDefinition definition) {
        if (!soundEvent.location().getNamespace().equals(modId)) throw new IllegalStateException("Sound event " + soundEvent.location() + " is not in namespace " + modId);
        // A second definition for the same path silently replaces the first here, whereas NeoForge
        // throws on a duplicate sound event.
        sounds.put(soundEvent.location().getPath(), definition);
    }
}
