/*
 * Hooks the mod's mobs, first-join gift and spawning into game events. It supplies attribute maps
 * for nine entity types and swaps in spawn placement rules: a shared monster predicate for five
 * types and a shared animal predicate for the other four. On login it gives each server player the
 * journal once, guarded by a boolean attachment. After every tick of the Alpha dimension's server
 * level it runs AlphaNaturalSpawner, which drives natural mob spawning there in place of these
 * events.
 */
package com.cytevia.cavegame;

import com.cytevia.cavegame.content.entity.AlphaAnimal;
import com.cytevia.cavegame.content.entity.AlphaChicken;
import com.cytevia.cavegame.content.entity.AlphaCow;
import com.cytevia.cavegame.content.entity.AlphaCreeper;
import com.cytevia.cavegame.content.entity.AlphaMonster;
import com.cytevia.cavegame.content.entity.AlphaPig;
import com.cytevia.cavegame.content.entity.AlphaSheep;
import com.cytevia.cavegame.content.entity.AlphaSkeleton;
import com.cytevia.cavegame.content.entity.AlphaSlime;
import com.cytevia.cavegame.content.entity.AlphaSpider;
import com.cytevia.cavegame.content.entity.AlphaZombie;
import com.cytevia.cavegame.content.lore.AlphaBook;
import com.cytevia.cavegame.registry.CaveGameAttachments;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.world.spawn.AlphaNaturalSpawner;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = CaveGame.MODID)
public final class CaveGameEvents {
    private CaveGameEvents() {
    }

    /**
     * Every living entity type needs an attribute map before it can spawn, so each type in
     * CaveGameEntities that spawns as a mob has to be put here.
     */
    @SubscribeEvent
    public static void onCreateAttributes(EntityAttributeCreationEvent event) {
        event.put(CaveGameEntities.ZOMBIE.get(), AlphaZombie.createAttributes().build());
        event.put(CaveGameEntities.SKELETON.get(), AlphaSkeleton.createAttributes().build());
        event.put(CaveGameEntities.SPIDER.get(), AlphaSpider.createAttributes().build());
        event.put(CaveGameEntities.CREEPER.get(), AlphaCreeper.createAttributes().build());
        event.put(CaveGameEntities.SLIME.get(), AlphaSlime.createAttributes().build());
        event.put(CaveGameEntities.PIG.get(), AlphaPig.createAttributes().build());
        event.put(CaveGameEntities.COW.get(), AlphaCow.createAttributes().build());
        event.put(CaveGameEntities.SHEEP.get(), AlphaSheep.createAttributes().build());
        event.put(CaveGameEntities.CHICKEN.get(), AlphaChicken.createAttributes().build());
    }

    @SubscribeEvent
    public static void onRegisterSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Monster types share AlphaMonster's spawn check, and the animal types below share
        // AlphaAnimal's. Each is registered through registerPlacement with the same ground
        // placement and heightmap.
        registerPlacement(event, CaveGameEntities.ZOMBIE.get(), AlphaMonster::checkAlphaMonsterSpawnRules);
        registerPlacement(event, CaveGameEntities.SKELETON.get(), AlphaMonster::checkAlphaMonsterSpawnRules);
        registerPlacement(event, CaveGameEntities.SPIDER.get(), AlphaMonster::checkAlphaMonsterSpawnRules);
        registerPlacement(event, CaveGameEntities.CREEPER.get(), AlphaMonster::checkAlphaMonsterSpawnRules);
        registerPlacement(event, CaveGameEntities.SLIME.get(), AlphaMonster::checkAlphaMonsterSpawnRules);
        registerPlacement(event, CaveGameEntities.PIG.get(), AlphaAnimal::checkAlphaAnimalSpawnRules);
        registerPlacement(event, CaveGameEntities.COW.get(), AlphaAnimal::checkAlphaAnimalSpawnRules);
        registerPlacement(event, CaveGameEntities.SHEEP.get(), AlphaAnimal::checkAlphaAnimalSpawnRules);
        registerPlacement(event, CaveGameEntities.CHICKEN.get(), AlphaAnimal::checkAlphaAnimalSpawnRules);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The instanceof check keeps this to server players. The attachment flag is set before the
        // journal is made, so the journal is only handed out while the flag still reads false.
        if (event.getEntity() instanceof ServerPlayer player && !player.getData(CaveGameAttachments.RECEIVED_JOURNAL)) {
            player.setData(CaveGameAttachments.RECEIVED_JOURNAL, true);
            // The journal stack is personalised with the player's plain-text name.
            ItemStack journal = AlphaBook.JOURNAL.stack(player.getPlainTextName());
            // add returns false when the inventory cannot take the whole stack. The journal is
            // then dropped into the world at the player, so it is never silently lost.
            if (!player.getInventory().add(journal)) {
                player.drop(journal, false);
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        // Post runs after the level has ticked. ResourceKey.create interns its keys, so the ==
        // comparison with ALPHA_LEVEL is a reliable dimension test.
        if (event.getLevel() instanceof ServerLevel level && level.dimension() == CaveGameIds.ALPHA_LEVEL) {
            AlphaNaturalSpawner.tick(level);
        }
    }

    /**
     * REPLACE overrides any placement already registered for the type. Every type gets ground
     * placement measured against the heightmap that ignores leaves, and only the predicate varies.
     */
    private static <T extends Mob> void registerPlacement(RegisterSpawnPlacementsEvent event, EntityType<T> type,
            SpawnPlacements.SpawnPredicate<T> predicate) {
        event.register(type, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, predicate, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
