/*
 * Produces the entity loot tables for the mod's mobs. Most mobs use alphaDrop, a single roll of
 * one item with a count of 0 to 2. The sheep gets an empty table, and the slime drops slime balls
 * only at size 1. getKnownEntityTypes hands the base class every entity registered in
 * CaveGameEntities, so a table is written for each of them.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.stream.Stream;

import net.minecraft.advancements.criterion.EntityPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.advancements.criterion.SlimePredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

public class CaveGameEntityLoot extends EntityLootSubProvider {
    private static final float ALPHA_MIN_DROPS = 0.0F;
    /**
     * UniformGenerator turns the 0.0 to 2.0 range into a whole count from 0 to 2 inclusive. A roll
     * of 0 yields no item, so a kill can drop nothing.
     */
    private static final float ALPHA_MAX_DROPS = 2.0F;
    /**
     * Size 1 is the smallest slime, matched exactly by the predicate in generate().
     */
    private static final int TINY_SLIME_SIZE = 1;

    public CaveGameEntityLoot(HolderLookup.Provider registries) {
        // Passing all feature flags keeps every entity type enabled for generation.
        super(FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    public void generate() {
        // The zombie and the chicken below both drop feathers.
        add(CaveGameEntities.ZOMBIE.get(), alphaDrop(CaveGameItems.FEATHER.get()));
        add(CaveGameEntities.SKELETON.get(), alphaDrop(CaveGameItems.ARROW.get()));
        add(CaveGameEntities.SPIDER.get(), alphaDrop(CaveGameItems.STRING.get()));
        add(CaveGameEntities.CREEPER.get(), alphaDrop(CaveGameItems.GUNPOWDER.get()));
        add(CaveGameEntities.PIG.get(), alphaDrop(CaveGameItems.PORKCHOP.get()));
        add(CaveGameEntities.COW.get(), alphaDrop(CaveGameItems.LEATHER.get()));
        add(CaveGameEntities.CHICKEN.get(), alphaDrop(CaveGameItems.FEATHER.get()));
        // The sheep gets an empty table with no pools, so it still has a table entry but drops
        // nothing.
        add(CaveGameEntities.SHEEP.get(), LootTable.lootTable());
        // The pool only rolls when the killed slime's size is exactly 1; larger slimes match no
        // pool and drop nothing. A size-1 slime drops 0, 1 or 2 slime balls.
        add(CaveGameEntities.SLIME.get(), LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0F))
                        .when(LootItemEntityPropertyCondition.hasProperties(
                                LootContext.EntityTarget.THIS,
                                EntityPredicate.Builder.entity().subPredicate(SlimePredicate.sized(MinMaxBounds.Ints.exactly(TINY_SLIME_SIZE)))
                        ))
                        .add(LootItem.lootTableItem(CaveGameItems.SLIME_BALL.get())
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(ALPHA_MIN_DROPS, ALPHA_MAX_DROPS))))));
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // Every entry in the CaveGameEntities register is resolved to its EntityType. The base
        // class checks the tables from generate() against this set, so a newly registered mob
        // needs an add(...) call above.
        return CaveGameEntities.ENTITIES.getEntries().stream().map(DeferredHolder::get);
    }

    /**
     * Shared one-pool table: exactly one roll of the given item, then the count is set from the 0
     * to 2 range.
     */
    private LootTable.Builder alphaDrop(Item item) {
        return LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0F))
                        .add(LootItem.lootTableItem(item)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(ALPHA_MIN_DROPS, ALPHA_MAX_DROPS)))));
    }
}
