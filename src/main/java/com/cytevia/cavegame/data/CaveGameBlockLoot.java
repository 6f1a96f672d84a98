/*
 * A data-generation provider that builds the block loot tables for the alpha blocks. generate()
 * adds one table per block. Most use the base class's drop-self and single-item helpers, with
 * hand-built pools for chance, count and crop-age drops. getKnownBlocks() lists the blocks that
 * the base class checks those tables against when the data run writes them.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.content.block.AlphaCropsBlock;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.criterion.StatePropertiesPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredBlock;

public class CaveGameBlockLoot extends BlockLootSubProvider {
    /**
     * Gravel's entry yields flint on a 10% roll and otherwise gravel, so each break gives exactly
     * one of the two.
     */
    private static final float GRAVEL_FLINT_CHANCE = 0.10F;
    /**
     * Leaves have no fallback entry, so 95% of breaks drop nothing.
     */
    private static final float LEAVES_SAPLING_CHANCE = 0.05F;
    private static final int CLAY_BALL_COUNT = 4;
    /**
     * The uniform count is read as whole numbers from 4 to 5, so redstone ore drops either 4 or 5
     * redstone.
     */
    private static final float REDSTONE_MIN = 4.0F;
    private static final float REDSTONE_MAX = 5.0F;
    private static final int SNOW_BLOCK_SNOWBALLS = 4;
    /**
     * The seed pool rolls three times. Each roll succeeds with chance (age + 1) / 15, from 1/15 at
     * age 0 up to 8/15 at age 7.
     */
    private static final int SEED_ROLLS = 3;
    private static final int SEED_ROLL_RANGE = 15;

    public CaveGameBlockLoot(HolderLookup.Provider registries) {
        // With an empty explosion-resistant set, every table built by the base helpers keeps its
        // survives-explosion condition. All registered feature flags are passed as enabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        // Blocks that drop themselves.
        dropSelf(CaveGameBlocks.DIRT.get());
        // Each dropSelf table gives one of the block's own item.
        dropSelf(CaveGameBlocks.COBBLESTONE.get());
        dropSelf(CaveGameBlocks.SAPLING.get());
        dropSelf(CaveGameBlocks.SAND.get());
        dropSelf(CaveGameBlocks.GOLD_ORE.get());
        dropSelf(CaveGameBlocks.IRON_ORE.get());
        dropSelf(CaveGameBlocks.LOG.get());
        dropSelf(CaveGameBlocks.YELLOW_FLOWER.get());
        dropSelf(CaveGameBlocks.ROSE.get());
        dropSelf(CaveGameBlocks.BROWN_MUSHROOM.get());
        dropSelf(CaveGameBlocks.RED_MUSHROOM.get());
        dropSelf(CaveGameBlocks.MOSSY_COBBLESTONE.get());
        dropSelf(CaveGameBlocks.CACTUS.get());
        dropSelf(CaveGameBlocks.CHEST.get());
        dropSelf(CaveGameBlocks.RAIL.get());

        // Blocks that drop a different item.
        add(CaveGameBlocks.STONE.get(), createSingleItemTable(CaveGameItems.COBBLESTONE.get()));
        // Each block here drops one of a different item, and the table has no tool or enchantment
        // check.
        add(CaveGameBlocks.GRASS.get(), createSingleItemTable(CaveGameItems.DIRT.get()));
        add(CaveGameBlocks.COAL_ORE.get(), createSingleItemTable(CaveGameItems.COAL.get()));
        add(CaveGameBlocks.DIAMOND_ORE.get(), createSingleItemTable(CaveGameItems.DIAMOND.get()));
        add(CaveGameBlocks.REED.get(), createSingleItemTable(CaveGameItems.REED.get()));
        // A snow layer drops one snowball from this table, whatever the block's state.
        add(CaveGameBlocks.SNOW_LAYER.get(), createSingleItemTable(CaveGameItems.SNOWBALL.get()));

        // Conditional drops
        add(CaveGameBlocks.GRAVEL.get(), LootTable.lootTable().withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1f))
                .add(LootItem.lootTableItem(CaveGameItems.FLINT.get())
                        .when(LootItemRandomChanceCondition.randomChance(GRAVEL_FLINT_CHANCE))
                        .otherwise(LootItem.lootTableItem(CaveGameItems.GRAVEL.get())))));

        add(CaveGameBlocks.LEAVES.get(), LootTable.lootTable().withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1f))
                .add(LootItem.lootTableItem(CaveGameItems.SAPLING.get())
                        .when(LootItemRandomChanceCondition.randomChance(LEAVES_SAPLING_CHANCE)))));

        // Clay always drops exactly four clay balls.
        add(CaveGameBlocks.CLAY.get(), LootTable.lootTable().withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1f))
                .add(LootItem.lootTableItem(CaveGameItems.CLAY_BALL.get())
                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(CLAY_BALL_COUNT))))));

        add(CaveGameBlocks.REDSTONE_ORE.get(), LootTable.lootTable().withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1f))
                .add(LootItem.lootTableItem(CaveGameItems.REDSTONE.get())
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(REDSTONE_MIN, REDSTONE_MAX))))));

        // Farmland always drops dirt.
        add(CaveGameBlocks.FARMLAND.get(), createSingleItemTable(CaveGameItems.DIRT.get()));

        // Crops drop wheat at full age, plus several seed rolls whose chance grows with age.
        add(CaveGameBlocks.CROPS.get(), createCropsTable());

        // No-drop blocks
        add(CaveGameBlocks.BEDROCK.get(), noDrop());
        // These noDrop tables are empty, so the blocks still have a table for the base class check
        // but drop nothing.
        add(CaveGameBlocks.ICE.get(), noDrop());
        add(CaveGameBlocks.MOB_SPAWNER.get(), noDrop());

        // Building blocks: drop themselves
        dropSelf(CaveGameBlocks.PLANKS.get());
        dropSelf(CaveGameBlocks.SPONGE.get());
        dropSelf(CaveGameBlocks.WOOL.get());
        dropSelf(CaveGameBlocks.GOLD_BLOCK.get());
        dropSelf(CaveGameBlocks.IRON_BLOCK.get());
        dropSelf(CaveGameBlocks.DIAMOND_BLOCK.get());
        dropSelf(CaveGameBlocks.SLAB.get());
        dropSelf(CaveGameBlocks.BRICK.get());
        // TNT also gets an empty table, so breaking it drops nothing.
        add(CaveGameBlocks.TNT.get(), noDrop());
        dropSelf(CaveGameBlocks.OBSIDIAN.get());
        dropSelf(CaveGameBlocks.WORKBENCH.get());
        dropSelf(CaveGameBlocks.FURNACE.get());
        dropSelf(CaveGameBlocks.JUKEBOX.get());

        // Standing and wall signs are separate blocks that share one sign item.
        add(CaveGameBlocks.STANDING_SIGN.get(), createSingleItemTable(CaveGameItems.SIGN.get()));
        add(CaveGameBlocks.WALL_SIGN.get(), createSingleItemTable(CaveGameItems.SIGN.get()));

        dropSelf(CaveGameBlocks.TORCH.get());

        // Wire drops as redstone.
        add(CaveGameBlocks.REDSTONE_WIRE.get(), createSingleItemTable(CaveGameItems.REDSTONE.get()));

        dropSelf(CaveGameBlocks.REDSTONE_TORCH.get());
        dropSelf(CaveGameBlocks.LEVER.get());
        dropSelf(CaveGameBlocks.BUTTON.get());
        dropSelf(CaveGameBlocks.STONE_PRESSURE_PLATE.get());
        dropSelf(CaveGameBlocks.WOODEN_PRESSURE_PLATE.get());
        dropSelf(CaveGameBlocks.LADDER.get());

        // The door helper drops the door only from its lower half, so a two-block door yields one
        // item.
        add(CaveGameBlocks.WOODEN_DOOR.get(), createDoorTable(CaveGameBlocks.WOODEN_DOOR.get()));
        add(CaveGameBlocks.IRON_DOOR.get(), createDoorTable(CaveGameBlocks.IRON_DOOR.get()));

        dropSelf(CaveGameBlocks.FENCE.get());

        // Stairs drop one plank or cobblestone item, not stairs.
        add(CaveGameBlocks.WOOD_STAIRS.get(), createSingleItemTable(CaveGameItems.PLANKS.get()));
        add(CaveGameBlocks.COBBLESTONE_STAIRS.get(), createSingleItemTable(CaveGameItems.COBBLESTONE.get()));
        // A double slab drops a single slab item, not two.
        add(CaveGameBlocks.DOUBLE_SLAB.get(), createSingleItemTable(CaveGameItems.SLAB.get()));

        // Snow block drops 4 snowballs.
        add(CaveGameBlocks.SNOW_BLOCK.get(), LootTable.lootTable().withPool(LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1f))
                .add(LootItem.lootTableItem(CaveGameItems.SNOWBALL.get())
                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(SNOW_BLOCK_SNOWBALLS))))));
    }

    /**
     * Builds two pools: a one-roll wheat pool gated on age 7, and a three-roll seed pool whose
     * entry is chosen by age. For example, a fully grown crop gives one wheat plus 0 to 3 seeds,
     * each roll succeeding at 8/15, about 1.6 seeds on average. A crop at age 0 gives no wheat and
     * succeeds on each roll at 1/15.
     */
    private LootTable.Builder createCropsTable() {
        var seedContainer = AlternativesEntry.alternatives();
        // There is one child per age from 0 to 7. A state whose age fell outside this range would
        // match no child and drop no seeds.
        for (int age = 0; age <= 7; age++) {
            // Each child needs both its age match and its chance to pass. The alternatives entry
            // tries children in order and stops at the first that passes, so each roll gives at
            // most one seed. Only one child matches the current age, so when its chance fails,
            // that roll gives nothing.
            seedContainer = seedContainer.otherwise(LootItem.lootTableItem(CaveGameItems.SEEDS.get())
                    .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(CaveGameBlocks.CROPS.get())
                            .setProperties(StatePropertiesPredicate.Builder.properties()
                                    .hasProperty(AlphaCropsBlock.AGE, age)))
                    .when(LootItemRandomChanceCondition.randomChance((age + 1) / (float) SEED_ROLL_RANGE)));
        }
        // The age-7 condition sits on the wheat pool itself, so at lower ages that whole pool is
        // skipped.
        return LootTable.lootTable()
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1f))
                        .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(CaveGameBlocks.CROPS.get())
                                .setProperties(StatePropertiesPredicate.Builder.properties()
                                        .hasProperty(AlphaCropsBlock.AGE, 7)))
                        .add(LootItem.lootTableItem(CaveGameItems.WHEAT.get())))
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(SEED_ROLLS))
                        .add(seedContainer));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        List<Block> known = new ArrayList<>();
        // Every block given a table in generate() must be in this list, and every block in this
        // list needs a table. The base class stops the data run on a mismatch in either direction.
        for (DeferredBlock<?> holder : new DeferredBlock[] {
                CaveGameBlocks.STONE, CaveGameBlocks.GRASS, CaveGameBlocks.DIRT, CaveGameBlocks.COBBLESTONE,
                CaveGameBlocks.SAPLING, CaveGameBlocks.BEDROCK, CaveGameBlocks.SAND, CaveGameBlocks.GRAVEL,
                CaveGameBlocks.GOLD_ORE, CaveGameBlocks.IRON_ORE, CaveGameBlocks.COAL_ORE, CaveGameBlocks.LOG,
                CaveGameBlocks.LEAVES, CaveGameBlocks.YELLOW_FLOWER, CaveGameBlocks.ROSE, CaveGameBlocks.BROWN_MUSHROOM,
                CaveGameBlocks.RED_MUSHROOM, CaveGameBlocks.MOSSY_COBBLESTONE, CaveGameBlocks.DIAMOND_ORE,
                CaveGameBlocks.REDSTONE_ORE, CaveGameBlocks.SNOW_LAYER, CaveGameBlocks.ICE, CaveGameBlocks.CACTUS,
                CaveGameBlocks.CLAY, CaveGameBlocks.REED, CaveGameBlocks.CHEST, CaveGameBlocks.MOB_SPAWNER,
                CaveGameBlocks.PLANKS, CaveGameBlocks.SPONGE, CaveGameBlocks.WOOL, CaveGameBlocks.GOLD_BLOCK,
                CaveGameBlocks.IRON_BLOCK, CaveGameBlocks.DIAMOND_BLOCK, CaveGameBlocks.SLAB, CaveGameBlocks.DOUBLE_SLAB,
                CaveGameBlocks.BRICK, CaveGameBlocks.TNT, CaveGameBlocks.OBSIDIAN, CaveGameBlocks.WORKBENCH,
                CaveGameBlocks.SNOW_BLOCK, CaveGameBlocks.TORCH, CaveGameBlocks.WOOD_STAIRS,
                CaveGameBlocks.COBBLESTONE_STAIRS, CaveGameBlocks.LADDER, CaveGameBlocks.FENCE,
                CaveGameBlocks.WOODEN_DOOR, CaveGameBlocks.IRON_DOOR, CaveGameBlocks.FARMLAND, CaveGameBlocks.CROPS,
                CaveGameBlocks.FURNACE, CaveGameBlocks.JUKEBOX, CaveGameBlocks.STANDING_SIGN, CaveGameBlocks.WALL_SIGN,
                CaveGameBlocks.REDSTONE_TORCH, CaveGameBlocks.LEVER, CaveGameBlocks.BUTTON, CaveGameBlocks.STONE_PRESSURE_PLATE,
                CaveGameBlocks.WOODEN_PRESSURE_PLATE, CaveGameBlocks.REDSTONE_WIRE, CaveGameBlocks.RAIL
        }) {
            // get() resolves the deferred holder, so this method only works once the blocks are
            // registered.
            known.add(holder.get());
        }
        return known;
    }

}
