/*
 * Connects the cavegame mod to NeoForge data generation. When the client gather-data event fires,
 * it first adds the datapack registry entries built by CaveGameDatapackEntries. It then registers
 * one provider each for models, language, block and fluid tags, recipes, sounds, jukebox songs and
 * loot tables.
 */
package com.cytevia.cavegame.data;

import java.util.List;
import java.util.Set;

import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "cavegame")
public final class CaveGameDataGen {
    private CaveGameDataGen() {
    }

    @SubscribeEvent
    public static void onGatherData(GatherDataEvent.Client event) {
        // The registry entries are added before any provider is created, so the lookup handed to
        // the later providers can include the mod's biome, dimension type, painting variants and
        // level stem.
        event.createDatapackRegistryObjects(CaveGameDatapackEntries.builder());
        event.createProvider(CaveGameModelProvider::new);
        event.createProvider(CaveGameLanguageProvider::new);
        event.createProvider(CaveGameBlockTagsProvider::new);
        event.createProvider(CaveGameFluidTagsProvider::new);
        event.createProvider(CaveGameRecipeProvider.Runner::new);
        event.createProvider(CaveGameSoundProvider::new);
        event.createProvider(CaveGameJukeboxSongProvider::new);
        // Loot tables are built by hand because LootTableProvider takes a list of sub-providers.
        // Block loot runs with the BLOCK parameter set and entity loot with ENTITY. The empty Set
        // names no tables that must be present.
        event.addProvider(new LootTableProvider(
                event.getGenerator().getPackOutput(),
                Set.of(),
                List.of(
                        new LootTableProvider.SubProviderEntry(CaveGameBlockLoot::new, LootContextParamSets.BLOCK),
                        new LootTableProvider.SubProviderEntry(CaveGameEntityLoot::new, LootContextParamSets.ENTITY)
                ),
                event.getLookupProvider()
        ));
    }
}
