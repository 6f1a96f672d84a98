// Stand-in for Minecraft's MappedRegistry: only what cavegame calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import org.jspecify.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<Identifier, Holder.Reference<T>> byLocation = new HashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> unregistered = new HashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();
    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // Only the identifier is checked for duplicates; Minecraft also rejects a value that is
        // registered twice.
        if (byLocation.containsKey(key.identifier())) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry");
        Holder.Reference<T> holder = unregistered.remove(key);
        if (holder == null) holder = byValue.computeIfAbsent(value, v -> new Holder.Reference<>(key, v));
        holder.bind(key, value);
        byValue.put(value, holder);
        byLocation.put(key.identifier(), holder);
        byId.add(value);
        return holder;
    }
    public HolderGetter<T> createRegistrationLookup() {
        return new HolderGetter<>() {
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.of(MappedRegistry.this.get(key).orElseGet(() -> unregistered.computeIfAbsent(key, k -> new Holder.Reference<>(k, null)))); }
            @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return MappedRegistry.this.get(tag); }
        };
    }
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        Map<Holder.Reference<T>, List<TagKey<T>>> byHolder = new IdentityHashMap<>();
        byValue.values().forEach(h -> byHolder.put(h, new ArrayList<>()));
        tags.values().forEach(set -> set.bind(List.of()));
        tagMap.forEach((tag, holders) -> {
            get(tag).orElseThrow().bind(holders);
            for (Holder<T> h : holders) byHolder.computeIfAbsent((Holder.Reference<T>) h, k -> new ArrayList<>()).add(tag);
        });
        byHolder.forEach(Holder.Reference::bindTags);
    }
    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public @Nullable Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null || h.key() == null ? null : h.key().identifier(); }
    @Override public int getId(@Nullable T value) { return byId.indexOf(value); }
    @Override public @Nullable T getValue(Identifier id) { Holder.Reference<T> h = byLocation.get(id); return h == null ? null : h.value(); }
    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byLocation.get(key.identifier())); }
    /**
     * Any tag, even an unknown one, gives a present set here, created empty on first use;
     * Minecraft's registry gives empty for a tag it does not hold.
     */
    @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(tags.computeIfAbsent(tag, HolderSet.Named::new)); }
    @Override public Stream<Holder.Reference<T>> listElements() { return byId.stream().map(byValue::get); }
    @Override public Iterator<T> iterator() { return byId.iterator(); }
    /**
     * A holder is always given here; Minecraft throws unless the registry was made with intrusive
     * holders.
     */
    @Override public Holder.Reference<T> createIntrusiveHolder(T value) { return byValue.computeIfAbsent(value, v -> new Holder.Reference<>(null, v)); }
}
