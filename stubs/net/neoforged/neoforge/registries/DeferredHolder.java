// Stand-in for NeoForge's DeferredHolder: only what cavegame calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    @SuppressWarnings("unchecked")
    private Holder.Reference<R> holder() {
        Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.registry());
        return (registry == null ? Optional.<Holder.Reference<R>>empty() : registry.get(key)).orElseThrow(() -> new NullPointerException("Trying to access unbound value: " + key));
    }
    @SuppressWarnings("unchecked")
    @Override public T get() { return (T) holder().value(); }
    @Override public R value() { return get(); }
    @Override public boolean is(ResourceKey<R> key) { return this.key == key; }
    @Override public boolean is(TagKey<R> tag) { return holder().is(tag); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    public ResourceKey<R> getKey() { return key; }
}
