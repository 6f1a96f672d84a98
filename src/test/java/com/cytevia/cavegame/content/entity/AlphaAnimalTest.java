/*
 * Tests passive mob behaviour inside a fixed box from (400, 0, 0) to (500, 128, 100) in the
 * overworld. spawn creates a mob with the triggered reason and adds it at a point. player logs a
 * player in at height 64 with an empty inventory. dropped sums the item counts of one item's item
 * entities in the box. After each test every entity in the box is removed; players are dismounted
 * and logged out. The tests cover saddling and riding a pig, wool from a sheep, and a chicken's
 * slow fall and egg laying.
 */
package com.cytevia.cavegame.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AlphaAnimalTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    /**
     * Both the cleanup and the drop counts look only inside this box, so each test keeps its
     * entities within it.
     */
    private static final AABB AREA = new AABB(400, 0, 0, 500, 128, 100);

    private static <T extends Mob> T spawn(EntityType<T> type, double x, double y, double z) {
        T mob = type.create(LEVEL, EntitySpawnReason.TRIGGERED);
        mob.snapTo(x, y, z, 0.0F, 0.0F);
        LEVEL.addFreshEntity(mob);
        return mob;
    }

    private static ServerPlayer player(String name, double x, double z) {
        ServerPlayer player = GAME.login(name);
        player.snapTo(x, 64, z, 0.0F, 0.0F);
        player.getInventory().clearContent();
        return player;
    }

    private static int dropped(Item item) {
        return LEVEL.getEntitiesOfClass(ItemEntity.class, AREA, entity -> entity.getItem().is(item)).stream()
                .mapToInt(entity -> entity.getItem().getCount()).sum();
    }

    @AfterEach
    void clearArea() {
        for (Entity entity : LEVEL.getEntities((Entity) null, AREA, entity -> true)) {
            if (entity instanceof ServerPlayer player) {
                // A player left riding the pig is dismounted before logging out.
                player.stopRiding();
                GAME.logout(player);
            } else {
                entity.discard();
            }
        }
    }

    @Test
    void saddledPigCarriesThePlayer() {
        ServerPlayer player = player("Mobs Pig Rider", 420.5, 60.5);
        AlphaPig pig = spawn(CaveGameEntities.PIG.get(), 421.5, 64, 60.5);
        // Interacting with an empty hand must not mount the pig.
        player.interactOn(pig, InteractionHand.MAIN_HAND);
        assertFalse(player.isPassenger());

        // Holding two saddles lets the count check show that exactly one was used.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CaveGameItems.SADDLE.get(), 2));
        player.interactOn(pig, InteractionHand.MAIN_HAND);
        assertTrue(pig.isSaddled());
        // Once the pig is saddled, a further interaction makes the player ride it without using
        // another saddle.
        player.interactOn(pig, InteractionHand.MAIN_HAND);
        assertEquals(pig, player.getVehicle());
        assertEquals(1, player.getMainHandItem().getCount());
        GAME.tick(40);
        assertEquals(pig, player.getVehicle());
        // After 40 ticks the rider still sits exactly over the pig's x, and higher than the pig.
        assertEquals(pig.getX(), player.getX());
        assertTrue(player.getY() > pig.getY());
    }

    @Test
    void sheepDropsWoolOnlyWhenFirstHitByALivingEntity() {
        // This sheep is dropped from y 72 so it takes fall damage, which must not shear it.
        AlphaSheep fallen = spawn(CaveGameEntities.SHEEP.get(), 440.5, 72, 60.5);
        GAME.tick(30);
        assertTrue(fallen.getHealth() < fallen.getMaxHealth());
        assertFalse(fallen.isSheared());

        ServerPlayer player = player("Mobs Shearer", 450.5, 60.5);
        AlphaSheep sheep = spawn(CaveGameEntities.SHEEP.get(), 451.5, 64, 60.5);
        // A few ticks let the sheep settle before it is hit.
        GAME.tick(5);
        player.attack(sheep);
        assertTrue(sheep.isSheared());
        // The first hit by a player shears the sheep and drops 1 to 3 wool.
        int wool = dropped(CaveGameItems.WOOL.get());
        assertTrue(wool >= 1 && wool <= 3, "wool " + wool);
        GAME.tick(20);
        // The wool is recounted after 20 ticks, so the comparison after the second hit starts from
        // the settled total.
        wool = dropped(CaveGameItems.WOOL.get());
        player.attack(sheep);
        // The second hit only costs 2 health and adds no wool.
        assertEquals(sheep.getMaxHealth() - 2.0F, sheep.getHealth());
        assertEquals(wool, dropped(CaveGameItems.WOOL.get()));
    }

    @Test
    void chickenFallsSlowlyAndTakesNoFallDamage() {
        AlphaChicken chicken = spawn(CaveGameEntities.CHICKEN.get(), 460.5, 74, 80.5);
        AlphaCow cow = spawn(CaveGameEntities.COW.get(), 463.5, 74, 80.5);
        GAME.tick(15);
        // After 15 ticks of falling from y 74, the chicken is still more than 2 blocks above the
        // cow.
        assertTrue(chicken.getY() > cow.getY() + 2.0);
        GAME.tick(90);
        // After 105 ticks in all, the chicken has landed at full health while the cow has taken
        // fall damage.
        assertTrue(chicken.onGround());
        assertEquals(chicken.getMaxHealth(), chicken.getHealth());
        assertTrue(cow.getHealth() < cow.getMaxHealth());
    }

    @Test
    void chickenLaysAnEggWhenItsTimeComesThenWaitsAgain() {
        AlphaChicken chicken = spawn(CaveGameEntities.CHICKEN.get(), 480.5, 64, 80.5);
        CompoundTag saved = new CompoundTag();
        // Reading EggLayTime 2 into the chicken sets its egg countdown, so no egg appears after
        // one tick and the egg appears on the second.
        saved.putInt("EggLayTime", 2);
        chicken.readAdditionalSaveData(TagValueInput.create(ProblemReporter.DISCARDING, GAME.registryAccess(), saved));
        GAME.tick(1);
        assertEquals(0, dropped(CaveGameItems.EGG.get()));
        GAME.tick(1);
        assertEquals(1, dropped(CaveGameItems.EGG.get()));
        GAME.tick(100);
        // After laying, the countdown is long enough that no second egg comes within 100 ticks.
        assertEquals(1, dropped(CaveGameItems.EGG.get()));
    }
}
