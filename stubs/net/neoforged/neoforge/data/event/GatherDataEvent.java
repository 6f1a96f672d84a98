// Stand-in for NeoForge's GatherDataEvent: only what cavegame calls.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected GatherDataEvent(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) { this.generator = generator; this.lookupProvider = lookupProvider; }
    public DataGenerator getGenerator() { return generator; }
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }
    /**
     * This stub only swaps the lookup future for one built from the builder and returns nothing,
     * whereas NeoForge also adds and returns a provider that writes those registry entries as
     * data.
     */
    public void createDatapackRegistryObjects(RegistrySetBuilder builder) { lookupProvider = lookupProvider.thenApply(lookup -> builder.build((RegistryAccess) lookup)); }
    public <T extends DataProvider> T addProvider(T provider) { return generator.addProvider(true, provider); }
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) { return addProvider(factory.create(generator.getPackOutput())); }
    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) { return addProvider(factory.create(generator.getPackOutput(), lookupProvider)); }
    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> { T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider); }

    public static class Client extends GatherDataEvent {
        public Client(DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider) { super(generator, lookupProvider); }
    }
}
