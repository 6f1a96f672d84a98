// Stand-in for Minecraft's IntrinsicHolderTagsProvider: only what cavegame calls.
package net.minecraft.data.tags;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class IntrinsicHolderTagsProvider<T> extends TagsProvider<T> {
    private final Function<T, ResourceKey<T>> keyExtractor;
    public IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, Function<T, ResourceKey<T>> keyExtractor, String modId) {
        super(output, registryKey, lookupProvider, modId);
        this.keyExtractor = keyExtractor;
    }
    protected TagAppender<T, T> tag(TagKey<T> tag) {
        List<ResourceKey<T>> entries = getOrCreateRawBuilder(tag);
        return new TagAppender<>() {
            @Override public TagAppender<T, T> add(T element) { entries.add(keyExtractor.apply(element)); return this; }
        };
    }
}
