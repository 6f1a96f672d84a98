/*
 * Runs the mod in a started game and checks its setup. Every deferred register holds values and
 * the nine mobs have attributes and spawn rules. A new player gets one written book. Going into
 * and out of the Alpha level swaps the inventory, and respawning returns the stash. The data pack
 * supplies recipes, loot, tags, the dimension and painting variants. All tests share one GAME and
 * its overworld, so each test logs in under its own player name. The test that toggles the carry
 * setting restores it in finally.
 */
package com.cytevia.cavegame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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
import com.cytevia.cavegame.world.gen.AlphaChunkGenerator;
import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.Test;

class CaveGameStartTest {

    /**
     * Static, so the game starts once when the class loads and every test shares it.
     */
    private static final StandInLauncher GAME = StandInLauncher.start();
    /**
     * The nine mob types whose default attributes are checked.
     */
    private static final List<EntityType<?>> MOBS = List.of(CaveGameEntities.ZOMBIE.get(), CaveGameEntities.SKELETON.get(),
            CaveGameEntities.SPIDER.get(), CaveGameEntities.CREEPER.get(), CaveGameEntities.SLIME.get(), CaveGameEntities.PIG.get(),
            CaveGameEntities.COW.get(), CaveGameEntities.SHEEP.get(), CaveGameEntities.CHICKEN.get());

    /**
     * Counts inventory slots holding a written book, not books, so a slot with two books still
     * counts once.
     */
    private static int journals(ServerPlayer player) {
        int count = 0;
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            count += player.getInventory().getItem(slot).is(Items.WRITTEN_BOOK) ? 1 : 0;
        }
        return count;
    }

    @Test
    void everyRegisterOfTheModIsFilled() {
        // Each listed register must have at least one entry, and each entry must resolve to a
        // value; a failing entry is named by its key.
        List<DeferredRegister<?>> registers = List.of(CaveGameBlocks.BLOCKS, CaveGameItems.ITEMS, CaveGameCreativeTabs.TABS,
                CaveGameChunkGenerators.CHUNK_GENERATORS, CaveGameEntities.ENTITIES, CaveGameBlockEntities.BLOCK_ENTITIES,
                CaveGameMenus.MENUS, CaveGameFluidTypes.FLUID_TYPES, CaveGameFluids.FLUIDS, CaveGamePoiTypes.POI_TYPES,
                CaveGameAttachments.ATTACHMENT_TYPES, CaveGameRecipeTypes.RECIPE_TYPES, CaveGameRecipeSerializers.RECIPE_SERIALIZERS,
                CaveGameSounds.SOUND_EVENTS);
        for (DeferredRegister<?> register : registers) {
            assertFalse(register.getEntries().isEmpty());
            register.getEntries().forEach(holder -> assertNotNull(holder.get(), holder.getKey().toString()));
        }
        // Spot-checks that one block and one item are reachable under the cavegame namespace in
        // the built-in registries.
        assertEquals(CaveGameBlocks.STONE.get(), BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("cavegame", "stone")));
        assertEquals(CaveGameItems.BOW.get(), BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("cavegame", "bow")));
    }

    @Test
    void theNineMobsHaveAttributesAndSpawnRules() {
        for (EntityType<?> mob : MOBS) {
            // A positive max health shows that each mob has a default attribute supplier; cast
            // narrows the type so getSupplier accepts it.
            assertTrue(DefaultAttributes.getSupplier(cast(mob)).getValue(Attributes.MAX_HEALTH) > 0, mob.toString());
        }
        ServerLevel overworld = GAME.overworld();
        BlockPos cave = new BlockPos(40, 30, 40);
        // Clears two blocks of air at y 30, so a standing mob fits at the cave position.
        overworld.setBlock(cave, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        overworld.setBlock(cave.above(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        BlockPos meadow = new BlockPos(40, 64, 44);
        // Grass goes under the meadow position at y 64.
        overworld.setBlock(meadow.below(), CaveGameBlocks.GRASS.get().defaultBlockState(), Block.UPDATE_ALL);
        // The fixed seed keeps any random part of the spawn checks the same on every run.
        RandomSource random = RandomSource.create(1L);
        // Zombies pass in the cave and fail on the meadow; pigs do the reverse.
        assertTrue(SpawnPlacements.checkSpawnRules(CaveGameEntities.ZOMBIE.get(), overworld, EntitySpawnReason.NATURAL, cave, random));
        assertFalse(SpawnPlacements.checkSpawnRules(CaveGameEntities.ZOMBIE.get(), overworld, EntitySpawnReason.NATURAL, meadow, random));
        assertTrue(SpawnPlacements.checkSpawnRules(CaveGameEntities.PIG.get(), overworld, EntitySpawnReason.NATURAL, meadow, random));
        assertFalse(SpawnPlacements.checkSpawnRules(CaveGameEntities.PIG.get(), overworld, EntitySpawnReason.NATURAL, cave, random));
    }

    /**
     * Unchecked cast to a living-entity type, which getSupplier requires; the test relies on all
     * nine mobs being living entities.
     */
    @SuppressWarnings("unchecked")
    private static EntityType<? extends net.minecraft.world.entity.LivingEntity> cast(EntityType<?> type) {
        return (EntityType<? extends net.minecraft.world.entity.LivingEntity>) type;
    }

    @Test
    void aNewPlayerGetsTheJournalOnceOrOnTheGroundWhenFull() {
        ServerPlayer player = GAME.login("Journal Reader");
        // Logging in again with the same name returns the same player and hands out no second
        // book.
        assertEquals(1, journals(player));
        GAME.logout(player);
        assertEquals(player, GAME.login("Journal Reader"));
        assertEquals(1, journals(player));

        // Builds a player outside GAME.login and fills every slot with full stacks of sticks, so
        // the book has nowhere to go.
        ServerPlayer full = new ServerPlayer(GAME, GAME.overworld(), new GameProfile(UUID.randomUUID(), "Packed"));
        for (int slot = 0; slot < full.getInventory().getContainerSize(); slot++) {
            full.getInventory().setItem(slot, new ItemStack(CaveGameItems.STICK.get(), 64));
        }
        GAME.overworld().addNewPlayer(full);
        // Posting the login event by hand runs the mod's login handling for this player.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(full));
        assertEquals(0, journals(full));
        // The book must instead lie as an item entity within two blocks of the player.
        assertTrue(GAME.overworld().getEntities(full, full.getBoundingBox().inflate(2.0)).stream()
                .anyMatch(entity -> entity instanceof ItemEntity item && item.getItem().is(Items.WRITTEN_BOOK)));
    }

    @Test
    void changingDimensionSwapsTheInventoryUnlessModernItemsAreCarried() {
        ServerPlayer player = GAME.login("Traveller");
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        // Entering the Alpha level with five sticks must leave the inventory empty.
        player.getInventory().clearContent();
        player.getInventory().add(new ItemStack(CaveGameItems.STICK.get(), 5));
        travel(player, alpha);
        assertTrue(player.getInventory().isEmpty());
        // Coal is added while in Alpha; after the return, the five sticks must be back in slot 0.
        player.getInventory().add(new ItemStack(CaveGameItems.COAL.get()));
        travel(player, GAME.overworld());
        assertEquals(5, player.getInventory().getItem(0).getCount());

        // Takes the first value of the server config spec as the carry setting, so this line
        // depends on the order of that spec.
        ModConfigSpec.BooleanValue carry = (ModConfigSpec.BooleanValue) CaveGameServerConfig.SPEC.values().get(0);
        // With carrying on, the sticks stay in slot 0 on the way into Alpha.
        carry.set(true);
        try {
            travel(player, alpha);
            assertEquals(5, player.getInventory().getItem(0).getCount());
        } finally {
            // Turns the setting off and brings the player back, so the overworld is where the
            // player ends up even if an assertion failed.
            carry.set(false);
            travel(player, GAME.overworld());
        }
    }

    @Test
    void respawningOutOfTheAlphaLevelGivesTheStashedInventoryBack() {
        ServerPlayer player = GAME.login("Respawner");
        player.getInventory().clearContent();
        player.getInventory().add(new ItemStack(CaveGameItems.STICK.get(), 7));
        travel(player, GAME.level(CaveGameIds.ALPHA_LEVEL));
        // Respawning from the Alpha level must put the new player in the overworld with the seven
        // stashed sticks in slot 0.
        ServerPlayer respawned = GAME.respawn(player);
        assertEquals(GAME.overworld(), respawned.level());
        assertEquals(7, respawned.getInventory().getItem(0).getCount());
    }

    /**
     * Teleports to 0.5, 100, 0.5 in the target level and asserts that the level changed, so a
     * failed move fails at the step that caused it.
     */
    private static void travel(ServerPlayer player, ServerLevel to) {
        player.teleport(new TeleportTransition(to, new Vec3(0.5, 100, 0.5), Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.PLAY_PORTAL_SOUND));
        assertEquals(to, player.level());
    }

    @Test
    void theDataPackHoldsTheModsRecipesLootTagsAndDimension() {
        // Smelting iron ore with the mod's Alpha smelting type must yield an iron ingot.
        assertEquals(CaveGameItems.IRON_INGOT.get(), GAME.getRecipeManager().getRecipeFor(CaveGameRecipeTypes.ALPHA_SMELTING.get(),
                new SingleRecipeInput(new ItemStack(CaveGameBlocks.IRON_ORE.get())), GAME.overworld()).orElseThrow().value()
                .assemble(new SingleRecipeInput(new ItemStack(CaveGameBlocks.IRON_ORE.get()))).getItem());
        // The stone block's loot table must resolve to a real table and not to the empty one.
        assertNotSame(LootTable.EMPTY, GAME.reloadableRegistries().getLootTable(CaveGameBlocks.STONE.get().getLootTable().orElseThrow()));
        assertTrue(Blocks.MOSSY_COBBLESTONE.defaultBlockState().is(CaveGameTags.PORTAL_FRAME));
        // The Alpha level must exist as a level stem, and its loaded level must use
        // AlphaChunkGenerator.
        assertTrue(GAME.registryAccess().lookupOrThrow(Registries.LEVEL_STEM).getValue(CaveGameIds.ALPHA_LEVEL.identifier()) != null);
        assertInstanceOf(AlphaChunkGenerator.class, GAME.level(CaveGameIds.ALPHA_LEVEL).getChunkSource().getGenerator());
        // Exactly 24 painting variants must be in the registry.
        assertEquals(24, GAME.registryAccess().lookupOrThrow(Registries.PAINTING_VARIANT).stream().count());
    }

    @Test
    void theStartCommandPrintsItsReport() {
        // Captures standard output while the launcher's main runs with the argument "2", and
        // restores it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            StandInLauncher.main(new String[] {"2"});
        } finally {
            System.setOut(out);
        }
        String report = printed.toString();
        // The report must name the Alpha dimension and written_book; the whole report serves as
        // the failure message.
        assertTrue(report.contains("cavegame:alpha"), report);
        assertTrue(report.contains("written_book"), report);
    }
}
