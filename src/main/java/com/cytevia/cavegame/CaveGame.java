/*
 * Entry point the mod loader builds once, handing over the mod event bus and this mod's container.
 * The constructor attaches every deferred register to the bus, so the blocks, items, entities,
 * fluids, menus, recipes, sounds and other entries declared in the registry classes are actually
 * created when the registry events fire. It then registers the server and client config specs,
 * which the handlers elsewhere read through CaveGameServerConfig and CaveGameClientConfig.
 */
package com.cytevia.cavegame;

import com.cytevia.cavegame.config.CaveGameClientConfig;
import com.cytevia.cavegame.config.CaveGameServerConfig;
import com.cytevia.cavegame.registry.CaveGameAttachments;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameChunkGenerators;
import com.cytevia.cavegame.registry.CaveGameCreativeTabs;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameFluidTypes;
import com.cytevia.cavegame.registry.CaveGameFluids;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.registry.CaveGameMenus;
import com.cytevia.cavegame.registry.CaveGamePoiTypes;
import com.cytevia.cavegame.registry.CaveGameRecipeSerializers;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;
import com.cytevia.cavegame.registry.CaveGameSounds;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(CaveGame.MODID)
public final class CaveGame {
    /**
     * Namespace for every identifier built by CaveGameIds.rl, and the mod id the event subscribers
     * are bound to.
     */
    public static final String MODID = "cavegame";

    public static final Logger LOGGER = LogUtils.getLogger();

    public CaveGame(IEventBus modEventBus, ModContainer modContainer) {
        // A deferred register only adds its entries once it is attached to the bus, so any
        // register left out of this list never adds its entries.
        CaveGameBlocks.BLOCKS.register(modEventBus);
        CaveGameItems.ITEMS.register(modEventBus);
        CaveGameCreativeTabs.TABS.register(modEventBus);
        CaveGameChunkGenerators.CHUNK_GENERATORS.register(modEventBus);
        CaveGameEntities.ENTITIES.register(modEventBus);
        CaveGameBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        CaveGameMenus.MENUS.register(modEventBus);
        CaveGameFluidTypes.FLUID_TYPES.register(modEventBus);
        CaveGameFluids.FLUIDS.register(modEventBus);
        CaveGamePoiTypes.POI_TYPES.register(modEventBus);
        CaveGameAttachments.ATTACHMENT_TYPES.register(modEventBus);
        CaveGameRecipeTypes.RECIPE_TYPES.register(modEventBus);
        CaveGameRecipeSerializers.RECIPE_SERIALIZERS.register(modEventBus);
        CaveGameSounds.SOUND_EVENTS.register(modEventBus);

        // The SERVER spec is loaded per world on the server side, while the CLIENT spec is loaded
        // only on a client.
        modContainer.registerConfig(ModConfig.Type.SERVER, CaveGameServerConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, CaveGameClientConfig.SPEC);
    }
}
