// Stand-in for Minecraft's TagsProvider: only what cavegame calls.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final Map<TagKey<T>, List<ResourceKey<T>>> builders = new LinkedHashMap<>();
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }
    protected abstract void addTags(HolderLookup.Provider registries);
    protected List<ResourceKey<T>> getOrCreateRawBuilder(TagKey<T> tag) { return builders.computeIfAbsent(tag, t -> new ArrayList<>()); }
    @Override public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenAccept(registries -> {
            addTags(registries);
            // Entries are written as raw key lists with no check that they exist; Minecraft
            // rejects a tag whose references are absent from the registry.
            builders.forEach((tag, entries) -> output.writeIfNeeded(pathProvider.json(tag.location()), List.copyOf(entries)));
        });
    }
    @Override public String getName() { return "Tags for " + modId; }
}
