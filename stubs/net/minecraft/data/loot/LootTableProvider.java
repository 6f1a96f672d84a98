// Stand-in for Minecraft's LootTableProvider: only what cavegame calls.
package net.minecraft.data.loot;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;
    /**
     * requiredTables is ignored here, whereas Minecraft's provider reports any required table that
     * no sub-provider generated.
     */
    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createRegistryElementsPathProvider(Registries.LOOT_TABLE);
        this.subProviders = subProviders;
        this.registries = registries;
    }
    @Override public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenAccept(lookup -> {
            // Each built table goes straight to writeIfNeeded, without Minecraft's duplicate-key
            // check or validation.
            for (SubProviderEntry entry : subProviders) entry.provider().apply(lookup).generate((key, builder) -> output.writeIfNeeded(pathProvider.json(key), builder.build()));
        });
    }
    @Override public String getName() { return "Loot Tables"; }
    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, ContextKeySet paramSet) {}
}
