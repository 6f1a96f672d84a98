// Stand-in for Minecraft's RegistrySetBuilder: only what cavegame calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) { entries.add(new RegistryStub<>(key, bootstrap)); return this; }
    @SuppressWarnings("unchecked")
    public RegistryAccess.Frozen build(RegistryAccess base) {
        Map<ResourceKey<?>, MappedRegistry<?>> made = new LinkedHashMap<>();
        entries.forEach(e -> made.put(e.key(), new MappedRegistry<>(e.key())));
        RegistryAccess.Frozen access = new RegistryAccess.Frozen() {
            @Override public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) { return made.containsKey(key) ? Optional.of((Registry<E>) made.get(key)) : base.lookup(key); }
        };
        // Holders that are looked up but never registered keep a null value here; Minecraft's
        // builder fails the build on such unbound references.
        entries.forEach(e -> e.run(made, access));
        return access;
    }
    @FunctionalInterface
    public interface RegistryBootstrap<T> { void run(BootstrapContext<T> context); }
    record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        @SuppressWarnings("unchecked")
        void run(Map<ResourceKey<?>, MappedRegistry<?>> made, RegistryAccess access) {
            MappedRegistry<T> registry = (MappedRegistry<T>) made.get(key);
            bootstrap.run(new BootstrapContext<>() {
                @Override public Holder.Reference<T> register(ResourceKey<T> key, T value) { return registry.register(key, value); }
                @Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) {
                    Optional<Registry<S>> known = made.containsKey(key) ? Optional.empty() : access.lookup(key);
                    return known.isPresent() ? known.get() : ((MappedRegistry<S>) made.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey) k))).createRegistrationLookup();
                }
            });
        }
    }
}
