/*
 * Registers each block of the "cavegame" namespace through one NeoForge DeferredRegister, so every
 * public DeferredBlock field is a lazy handle that resolves only after BLOCKS has been put on the
 * mod event bus and block registration has run. Each entry pairs a registry name, a factory that
 * turns the built Properties into an Alpha block instance, and a supplier that builds those
 * Properties. All factories except the two doors and the rail also pass an int taken from the
 * opacity constants. Shared property builders serve both water blocks, both lava blocks and both
 * signs, and the never predicate keeps leaves, ice and glass from conducting redstone. Liquid
 * factories call get() on CaveGameFluids holders and stairs hold a supplier of their base block,
 * so those entries depend on other registrations being in place.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.block.AlphaBlock;
import com.cytevia.cavegame.content.block.AlphaButtonBlock;
import com.cytevia.cavegame.content.block.AlphaCactusBlock;
import com.cytevia.cavegame.content.block.AlphaChestBlock;
import com.cytevia.cavegame.content.block.AlphaCropsBlock;
import com.cytevia.cavegame.content.block.AlphaDoorBlock;
import com.cytevia.cavegame.content.block.AlphaDoubleSlabBlock;
import com.cytevia.cavegame.content.block.AlphaFallingBlock;
import com.cytevia.cavegame.content.block.AlphaFarmlandBlock;
import com.cytevia.cavegame.content.block.AlphaFenceBlock;
import com.cytevia.cavegame.content.block.AlphaFireBlock;
import com.cytevia.cavegame.content.block.AlphaFurnaceBlock;
import com.cytevia.cavegame.content.block.AlphaGrassBlock;
import com.cytevia.cavegame.content.block.AlphaIceBlock;
import com.cytevia.cavegame.content.block.AlphaJukeboxBlock;
import com.cytevia.cavegame.content.block.AlphaLadderBlock;
import com.cytevia.cavegame.content.block.AlphaLeavesBlock;
import com.cytevia.cavegame.content.block.AlphaLeverBlock;
import com.cytevia.cavegame.content.block.AlphaLiquidBlock;
import com.cytevia.cavegame.content.block.AlphaMeltingBlock;
import com.cytevia.cavegame.content.block.AlphaMobSpawnerBlock;
import com.cytevia.cavegame.content.block.AlphaMushroomBlock;
import com.cytevia.cavegame.content.block.AlphaPlantBlock;
import com.cytevia.cavegame.content.block.AlphaPressurePlateBlock;
import com.cytevia.cavegame.content.block.AlphaRailBlock;
import com.cytevia.cavegame.content.block.AlphaRedstoneOreBlock;
import com.cytevia.cavegame.content.block.AlphaRedstoneTorchBlock;
import com.cytevia.cavegame.content.block.AlphaRedstoneWireBlock;
import com.cytevia.cavegame.content.block.AlphaReedBlock;
import com.cytevia.cavegame.content.block.AlphaSaplingBlock;
import com.cytevia.cavegame.content.block.AlphaSlabBlock;
import com.cytevia.cavegame.content.block.AlphaSnowLayerBlock;
import com.cytevia.cavegame.content.block.AlphaSoundTypes;
import com.cytevia.cavegame.content.block.AlphaStairsBlock;
import com.cytevia.cavegame.content.block.AlphaStandingSignBlock;
import com.cytevia.cavegame.content.block.AlphaTntBlock;
import com.cytevia.cavegame.content.block.AlphaTorchBlock;
import com.cytevia.cavegame.content.block.AlphaWallSignBlock;
import com.cytevia.cavegame.content.block.AlphaWorkbenchBlock;
import com.cytevia.cavegame.content.portal.AlphaPortalBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static handles and helpers; loading the class runs every registerBlock call in
 * declaration order, which is also the order the entries are added to BLOCKS.
 */
public final class CaveGameBlocks {
    /**
     * Every name given to registerBlock below becomes an id in the "cavegame" namespace, for
     * example "stone" becomes cavegame:stone; NeoForge rejects a second entry with a name already
     * used in this register by throwing.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("cavegame");

    private static final float ALPHA_RESISTANCE_SCALE = 0.6F;
    /**
     * Values handed as the int argument of the Alpha block constructors: 255 for full blocks and 0
     * for see-through ones, with water and ice at 3 and leaves at 1 in between.
     */
    private static final int OPAQUE = 255;
    private static final int TRANSPARENT = 0;
    private static final int WATER_OPACITY = 3;
    private static final int LEAVES_OPACITY = 1;
    private static final int ICE_OPACITY = 3;
    /**
     * Light levels returned from lightLevel lambdas must stay within 0 to 15; lava uses the top
     * value, the same as fire.
     */
    private static final int LAVA_LIGHT = 15;
    /**
     * Gives the brown mushroom a faint constant glow, while the red mushroom registers no light at
     * all.
     */
    private static final int BROWN_MUSHROOM_LIGHT = 1;

    /**
     * Properties default to a friction of 0.6, so 0.98 lets an entity keep far more of its speed
     * on each tick it spends on ice.
     */
    private static final float ICE_FRICTION = 0.98F;

    /**
     * Used as the destroy time of all four liquid blocks, paired with an explosion resistance of 0
     * in the shared fluid property builders.
     */
    private static final float FLUID_DESTROY_TIME = 100.0F;

    /**
     * Constant emitted light for portal, torch and fire; the state-dependent levels of redstone
     * ore (9), redstone torch (7) and furnace (13) are written inline in their lambdas instead.
     */
    private static final int PORTAL_LIGHT = 11;
    private static final int TORCH_LIGHT   = 14;
    private static final int FIRE_LIGHT    = 15;

    /**
     * Drops only with the correct tool; strength(1.5F, 6.0F) sets destroy time 1.5 and explosion
     * resistance 6.
     */
    public static final DeferredBlock<Block> STONE = BLOCKS.registerBlock(
            "stone",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(1.5F, 6.0F).sound(AlphaSoundTypes.STONE));

    /**
     * The one-argument strength sets destroy time and resistance both to 0.6, and randomTicks
     * makes the world call the block's random tick handler.
     */
    public static final DeferredBlock<Block> GRASS = BLOCKS.registerBlock(
            "grass",
            p -> new AlphaGrassBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.GRASS).strength(0.6F)
                    .sound(AlphaSoundTypes.GRASS)
                    .randomTicks());

    /**
     * Needs no tool to drop and reuses the gravel sound set.
     */
    public static final DeferredBlock<Block> DIRT = BLOCKS.registerBlock(
            "dirt",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DIRT).strength(0.5F)
                    .sound(AlphaSoundTypes.GRAVEL));

    /**
     * Takes 2.0 to break against stone's 1.5 but has the same resistance of 6.
     */
    public static final DeferredBlock<Block> COBBLESTONE = BLOCKS.registerBlock(
            "cobblestone",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(2.0F, 6.0F).sound(AlphaSoundTypes.STONE));

    /**
     * instabreak sets destroy time to 0, and noOcclusion stops the sapling from hiding
     * neighbouring faces; the two numbers go to AlphaPlantBlock.centeredBox to build its shape.
     */
    public static final DeferredBlock<Block> SAPLING = BLOCKS.registerBlock(
            "sapling",
            p -> new AlphaSaplingBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(6.4, 12.8)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * A destroy time of -1 makes the block unbreakable by mining, and the very large second value
     * makes explosions unable to remove it.
     */
    public static final DeferredBlock<Block> BEDROCK = BLOCKS.registerBlock(
            "bedrock",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(-1.0F, 3.6000002E6F)
                    .sound(AlphaSoundTypes.STONE));

    /**
     * The factory calls get() on the fluid holder when the block is constructed, so the fluid
     * entry must already be resolvable at that point; flowing and still water share one property
     * builder.
     */
    public static final DeferredBlock<Block> FLOWING_WATER = BLOCKS.registerBlock(
            "flowing_water",
            p -> new AlphaLiquidBlock(CaveGameFluids.FLOWING_WATER.get(), p, WATER_OPACITY),
            CaveGameBlocks::waterProperties);
    /**
     * Same opacity and properties as the flowing form; only the fluid passed in differs.
     */
    public static final DeferredBlock<Block> WATER = BLOCKS.registerBlock(
            "water",
            p -> new AlphaLiquidBlock(CaveGameFluids.WATER.get(), p, WATER_OPACITY),
            CaveGameBlocks::waterProperties);

    /**
     * Lava gets the full 255 opacity, where water uses 3.
     */
    public static final DeferredBlock<Block> FLOWING_LAVA = BLOCKS.registerBlock(
            "flowing_lava",
            p -> new AlphaLiquidBlock(CaveGameFluids.FLOWING_LAVA.get(), p, OPAQUE),
            CaveGameBlocks::lavaProperties);
    /**
     * Still lava, built from the same lavaProperties as the flowing form.
     */
    public static final DeferredBlock<Block> LAVA = BLOCKS.registerBlock(
            "lava",
            p -> new AlphaLiquidBlock(CaveGameFluids.LAVA.get(), p, OPAQUE),
            CaveGameBlocks::lavaProperties);

    /**
     * Called as a supplier for each water block, so every call builds a fresh Properties object;
     * replaceable lets a placed block overwrite the water, noCollision lets entities pass through,
     * and noLootTable means breaking it yields nothing.
     */
    private static BlockBehaviour.Properties waterProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WATER).replaceable().noCollision()
                .strength(FLUID_DESTROY_TIME, 0.0F).noLootTable().liquid()
                .sound(SoundType.EMPTY);
    }

    /**
     * Matches waterProperties except for the FIRE map colour and a constant light of 15 from
     * LAVA_LIGHT.
     */
    private static BlockBehaviour.Properties lavaProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.FIRE).replaceable().noCollision()
                .strength(FLUID_DESTROY_TIME, 0.0F)
                .lightLevel(s -> LAVA_LIGHT).noLootTable().liquid()
                .sound(SoundType.EMPTY);
    }

    /**
     * AlphaFallingBlock is used for sand and gravel alike, with strength 0.5 here.
     */
    public static final DeferredBlock<Block> SAND = BLOCKS.registerBlock(
            "sand",
            p -> new AlphaFallingBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SAND).strength(0.5F)
                    .sound(AlphaSoundTypes.SAND));

    /**
     * Same falling class as sand, 0.6 strength and a stone map colour.
     */
    public static final DeferredBlock<Block> GRAVEL = BLOCKS.registerBlock(
            "gravel",
            p -> new AlphaFallingBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.STONE).strength(0.6F)
                    .sound(AlphaSoundTypes.GRAVEL));

    /**
     * The ores share strength(3.0F, 3.0F), so they break slower than stone (3 against 1.5) yet
     * resist explosions less (3 against 6).
     */
    public static final DeferredBlock<Block> GOLD_ORE = BLOCKS.registerBlock(
            "gold_ore",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.0F, 3.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Registered with the same properties as gold ore.
     */
    public static final DeferredBlock<Block> IRON_ORE = BLOCKS.registerBlock(
            "iron_ore",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.0F, 3.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Registered with the same properties as gold ore.
     */
    public static final DeferredBlock<Block> COAL_ORE = BLOCKS.registerBlock(
            "coal_ore",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.0F, 3.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Drops without the correct tool, unlike the stone-type blocks.
     */
    public static final DeferredBlock<Block> LOG = BLOCKS.registerBlock(
            "log",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0F)
                    .sound(AlphaSoundTypes.WOOD));

    /**
     * noOcclusion keeps faces behind leaves visible, and the never predicate stops these full
     * blocks from carrying redstone power.
     */
    public static final DeferredBlock<Block> LEAVES = BLOCKS.registerBlock(
            "leaves",
            p -> new AlphaLeavesBlock(p, LEAVES_OPACITY),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).strength(0.2F)
                    .sound(AlphaSoundTypes.GRASS)
                    .randomTicks().noOcclusion().isRedstoneConductor(CaveGameBlocks::never));

    /**
     * Uses the same centeredBox arguments as the rose.
     */
    public static final DeferredBlock<Block> YELLOW_FLOWER = BLOCKS.registerBlock(
            "yellow_flower",
            p -> new AlphaPlantBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(3.2, 9.6)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * Differs from the yellow flower only in its registry name.
     */
    public static final DeferredBlock<Block> ROSE = BLOCKS.registerBlock(
            "rose",
            p -> new AlphaPlantBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(3.2, 9.6)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * Both mushrooms share the centeredBox arguments (3.2, 6.4) and AlphaMushroomBlock; only this
     * one sets a light level, and its map colour is DIRT.
     */
    public static final DeferredBlock<Block> BROWN_MUSHROOM = BLOCKS.registerBlock(
            "brown_mushroom",
            p -> new AlphaMushroomBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(3.2, 6.4)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DIRT).instabreak()
                    .sound(AlphaSoundTypes.GRASS)
                    .lightLevel(s -> BROWN_MUSHROOM_LIGHT).randomTicks().noOcclusion());

    /**
     * Same class and shape as the brown mushroom but with no light and a red map colour.
     */
    public static final DeferredBlock<Block> RED_MUSHROOM = BLOCKS.registerBlock(
            "red_mushroom",
            p -> new AlphaMushroomBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(3.2, 6.4)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * Same strength, tool rule and sound as plain cobblestone.
     */
    public static final DeferredBlock<Block> MOSSY_COBBLESTONE = BLOCKS.registerBlock(
            "mossy_cobblestone",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(2.0F, 6.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Same 3.0/3.0 strength and tool rule as the other ores.
     */
    public static final DeferredBlock<Block> DIAMOND_ORE = BLOCKS.registerBlock(
            "diamond_ore",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.0F, 3.0F).sound(AlphaSoundTypes.STONE));

    /**
     * The light lambda reads the LIT property of the current state and emits 9 when it is true and
     * 0 otherwise; getValue throws if AlphaRedstoneOreBlock's state definition lacks LIT.
     */
    public static final DeferredBlock<Block> REDSTONE_ORE = BLOCKS.registerBlock(
            "redstone_ore",
            p -> new AlphaRedstoneOreBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.0F, 3.0F)
                    .sound(AlphaSoundTypes.STONE).randomTicks()
                    .lightLevel(s -> s.getValue(AlphaRedstoneOreBlock.LIT) ? 9 : 0));

    /**
     * Breaks in 0.1 yet still needs the correct tool to drop anything, and it is opacity 0 with
     * noOcclusion.
     */
    public static final DeferredBlock<Block> SNOW_LAYER = BLOCKS.registerBlock(
            "snow_layer",
            p -> new AlphaSnowLayerBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.SNOW).strength(0.1F)
                    .sound(AlphaSoundTypes.CLOTH).randomTicks().noOcclusion());

    /**
     * Opacity 3 matches water; friction 0.98 makes it slippery, and the never predicate keeps it
     * from conducting redstone.
     */
    public static final DeferredBlock<Block> ICE = BLOCKS.registerBlock(
            "ice",
            p -> new AlphaIceBlock(p, ICE_OPACITY),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.ICE).strength(0.5F).friction(ICE_FRICTION)
                    .sound(AlphaSoundTypes.GLASS)
                    .randomTicks().noOcclusion().isRedstoneConductor(CaveGameBlocks::never));

    /**
     * Strength 0.4 with the cloth sound set and random ticks.
     */
    public static final DeferredBlock<Block> CACTUS = BLOCKS.registerBlock(
            "cactus",
            p -> new AlphaCactusBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).strength(0.4F)
                    .sound(AlphaSoundTypes.CLOTH).randomTicks().noOcclusion());

    /**
     * Dirt-like block with no tool rule and the gravel sound set.
     */
    public static final DeferredBlock<Block> CLAY = BLOCKS.registerBlock(
            "clay",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.CLAY).strength(0.6F)
                    .sound(AlphaSoundTypes.GRAVEL));

    /**
     * Breaks instantly and random-ticks, like the other plants.
     */
    public static final DeferredBlock<Block> REED = BLOCKS.registerBlock(
            "reed",
            p -> new AlphaReedBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * Strength 2.5, the same as the workbench.
     */
    public static final DeferredBlock<Block> CHEST = BLOCKS.registerBlock(
            "chest",
            p -> new AlphaChestBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.5F)
                    .sound(AlphaSoundTypes.WOOD));

    /**
     * Also serves as the base block supplied to WOOD_STAIRS.
     */
    public static final DeferredBlock<Block> PLANKS = BLOCKS.registerBlock(
            "planks",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0F, 3.0F)
                    .sound(AlphaSoundTypes.WOOD));

    /**
     * Strength 0.6 with the grass sound set.
     */
    public static final DeferredBlock<Block> SPONGE = BLOCKS.registerBlock(
            "sponge",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_YELLOW).strength(0.6F)
                    .sound(AlphaSoundTypes.GRASS));

    /**
     * Opacity 0 with noOcclusion, noLootTable so breaking it drops nothing, and never so it does
     * not conduct redstone.
     */
    public static final DeferredBlock<Block> GLASS = BLOCKS.registerBlock(
            "glass",
            p -> new AlphaBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).strength(0.3F)
                    .sound(AlphaSoundTypes.GLASS)
                    .noOcclusion().noLootTable().isRedstoneConductor(CaveGameBlocks::never));

    /**
     * Uses the SNOW map colour and the cloth sound set.
     */
    public static final DeferredBlock<Block> WOOL = BLOCKS.registerBlock(
            "wool",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.SNOW).strength(0.8F)
                    .sound(AlphaSoundTypes.CLOTH));

    /**
     * The three storage blocks share the metal sound set and a resistance of 6; gold breaks in 3.0
     * where iron and diamond take 5.0.
     */
    public static final DeferredBlock<Block> GOLD_BLOCK = BLOCKS.registerBlock(
            "gold_block",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.GOLD)
                    .strength(3.0F, 6.0F).sound(AlphaSoundTypes.METAL));

    /**
     * Strength 5.0/6.0 and the METAL map colour.
     */
    public static final DeferredBlock<Block> IRON_BLOCK = BLOCKS.registerBlock(
            "iron_block",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.METAL)
                    .strength(5.0F, 6.0F).sound(AlphaSoundTypes.METAL));

    /**
     * Same strength as iron but the DIAMOND map colour.
     */
    public static final DeferredBlock<Block> DIAMOND_BLOCK = BLOCKS.registerBlock(
            "diamond_block",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.DIAMOND)
                    .strength(5.0F, 6.0F).sound(AlphaSoundTypes.METAL));

    /**
     * Full block with the same stone properties as the slab, except that the slab also sets
     * noOcclusion.
     */
    public static final DeferredBlock<Block> DOUBLE_SLAB = BLOCKS.registerBlock(
            "double_slab",
            p -> new AlphaDoubleSlabBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(2.0F, 6.0F).sound(AlphaSoundTypes.STONE));

    /**
     * noOcclusion keeps a neighbour's face visible above the slab, while the 255 opacity value is
     * still passed to the constructor.
     */
    public static final DeferredBlock<Block> SLAB = BLOCKS.registerBlock(
            "slab",
            p -> new AlphaSlabBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(2.0F, 6.0F)
                    .sound(AlphaSoundTypes.STONE).noOcclusion());

    /**
     * Stone-type properties with a red map colour.
     */
    public static final DeferredBlock<Block> BRICK = BLOCKS.registerBlock(
            "brick",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.COLOR_RED)
                    .strength(2.0F, 6.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Breaks instantly and uses the grass sound set.
     */
    public static final DeferredBlock<Block> TNT = BLOCKS.registerBlock(
            "tnt",
            p -> new AlphaTntBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.FIRE).instabreak()
                    .sound(AlphaSoundTypes.GRASS));

    /**
     * Emits light 15, has no collision or loot, is destroyed when a piston pushes it, and
     * random-ticks.
     */
    public static final DeferredBlock<Block> FIRE = BLOCKS.registerBlock(
            "fire",
            p -> new AlphaFireBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.FIRE).instabreak()
                    .lightLevel(s -> FIRE_LIGHT)
                    .sound(AlphaSoundTypes.WOOD)
                    .noOcclusion().noCollision().noLootTable()
                    .pushReaction(PushReaction.DESTROY).randomTicks());

    /**
     * noLootTable means breaking a bookshelf yields nothing.
     */
    public static final DeferredBlock<Block> BOOKSHELF = BLOCKS.registerBlock(
            "bookshelf",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(1.5F)
                    .sound(AlphaSoundTypes.WOOD)
                    .noLootTable());

    /**
     * Destroy time 10 and explosion resistance 1200, the highest of any breakable block here.
     */
    public static final DeferredBlock<Block> OBSIDIAN = BLOCKS.registerBlock(
            "obsidian",
            p -> new AlphaBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.COLOR_BLACK)
                    .strength(10.0F, 1200.0F).sound(AlphaSoundTypes.STONE));

    /**
     * Strength 2.5, the same as the chest.
     */
    public static final DeferredBlock<Block> WORKBENCH = BLOCKS.registerBlock(
            "workbench",
            p -> new AlphaWorkbenchBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.5F)
                    .sound(AlphaSoundTypes.WOOD));

    /**
     * Passed the 255 opacity value yet also set noOcclusion, and it random-ticks.
     */
    public static final DeferredBlock<Block> FARMLAND = BLOCKS.registerBlock(
            "farmland",
            p -> new AlphaFarmlandBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.DIRT).strength(0.6F)
                    .sound(AlphaSoundTypes.GRAVEL)
                    .randomTicks().noOcclusion());

    /**
     * The centeredBox arguments (8.0, 4.0) differ from those of the other plants.
     */
    public static final DeferredBlock<Block> CROPS = BLOCKS.registerBlock(
            "crops",
            p -> new AlphaCropsBlock(p, TRANSPARENT, AlphaPlantBlock.centeredBox(8.0, 4.0)),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT).instabreak()
                    .sound(AlphaSoundTypes.GRASS).randomTicks().noOcclusion());

    /**
     * The door constructor takes a vanilla BlockSetType before the properties and no opacity int;
     * OAK here, IRON for the iron door.
     */
    public static final DeferredBlock<Block> WOODEN_DOOR = BLOCKS.registerBlock(
            "wooden_door",
            p -> new AlphaDoorBlock(BlockSetType.OAK, p),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(3.0F)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion()
                    .pushReaction(PushReaction.DESTROY));

    /**
     * Unlike the wooden door, it needs the correct tool to drop and uses the metal sound set.
     */
    public static final DeferredBlock<Block> IRON_DOOR = BLOCKS.registerBlock(
            "iron_door",
            p -> new AlphaDoorBlock(BlockSetType.IRON, p),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.METAL)
                    .strength(5.0F).sound(AlphaSoundTypes.METAL)
                    .noOcclusion().pushReaction(PushReaction.DESTROY));

    /**
     * Opacity 0, strength 0.4, no occlusion.
     */
    public static final DeferredBlock<Block> LADDER = BLOCKS.registerBlock(
            "ladder",
            p -> new AlphaLadderBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).strength(0.4F)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion());

    /**
     * Shares the planks' 2.0/3.0 strength but is registered with opacity 0.
     */
    public static final DeferredBlock<Block> FENCE = BLOCKS.registerBlock(
            "fence",
            p -> new AlphaFenceBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0F, 3.0F)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion());

    /**
     * The base block is passed as a supplier, so PLANKS.get() runs only when the stairs ask for it
     * rather than while this factory is constructing the block.
     */
    public static final DeferredBlock<Block> WOOD_STAIRS = BLOCKS.registerBlock(
            "wood_stairs",
            p -> new AlphaStairsBlock(p, TRANSPARENT, () -> PLANKS.get()),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0F, 3.0F)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion());

    /**
     * Same deferred base-block supplier as the wooden stairs, pointing at COBBLESTONE, with
     * stone-type strength and tool rule.
     */
    public static final DeferredBlock<Block> COBBLESTONE_STAIRS = BLOCKS.registerBlock(
            "cobblestone_stairs",
            p -> new AlphaStairsBlock(p, TRANSPARENT, () -> COBBLESTONE.get()),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(2.0F, 6.0F).sound(AlphaSoundTypes.STONE).noOcclusion());

    /**
     * Constant light 14, one below fire and lava.
     */
    public static final DeferredBlock<Block> TORCH = BLOCKS.registerBlock(
            "torch",
            p -> new AlphaTorchBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).instabreak()
                    .lightLevel(s -> TORCH_LIGHT)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion());

    /**
     * No collision and no occlusion, so entities walk through the wire.
     */
    public static final DeferredBlock<Block> REDSTONE_WIRE = BLOCKS.registerBlock(
            "redstone_wire",
            p -> new AlphaRedstoneWireBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.FIRE).instabreak()
                    .sound(AlphaSoundTypes.STONE)
                    .noCollision().noOcclusion());

    /**
     * The light lambda reads LIT and returns 7 when lit and 0 otherwise; getValue throws if the
     * block's state definition lacks LIT.
     */
    public static final DeferredBlock<Block> REDSTONE_TORCH = BLOCKS.registerBlock(
            "redstone_torch",
            p -> new AlphaRedstoneTorchBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).instabreak()
                    .sound(AlphaSoundTypes.WOOD).noOcclusion()
                    .lightLevel(s -> s.getValue(AlphaRedstoneTorchBlock.LIT) ? 7 : 0));

    /**
     * Strength 0.5 with the wood sound set.
     */
    public static final DeferredBlock<Block> LEVER = BLOCKS.registerBlock(
            "lever",
            p -> new AlphaLeverBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).strength(0.5F)
                    .sound(AlphaSoundTypes.WOOD).noOcclusion());

    /**
     * Same strength as the lever but the stone sound set.
     */
    public static final DeferredBlock<Block> BUTTON = BLOCKS.registerBlock(
            "button",
            p -> new AlphaButtonBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).strength(0.5F)
                    .sound(AlphaSoundTypes.STONE).noOcclusion());

    /**
     * Passes LivingEntity.class to the constructor, while the wooden plate passes the broader
     * Entity.class.
     */
    public static final DeferredBlock<Block> STONE_PRESSURE_PLATE = BLOCKS.registerBlock(
            "stone_pressure_plate",
            p -> new AlphaPressurePlateBlock(p, TRANSPARENT, LivingEntity.class),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(0.5F).sound(AlphaSoundTypes.STONE)
                    .noCollision().noOcclusion());

    /**
     * Identical to the stone plate apart from the entity class, map colour and sound set.
     */
    public static final DeferredBlock<Block> WOODEN_PRESSURE_PLATE = BLOCKS.registerBlock(
            "wooden_pressure_plate",
            p -> new AlphaPressurePlateBlock(p, TRANSPARENT, Entity.class),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.WOOD)
                    .strength(0.5F).sound(AlphaSoundTypes.WOOD)
                    .noCollision().noOcclusion());

    /**
     * Built with a constructor reference taking only the Properties, so no opacity value is
     * passed.
     */
    public static final DeferredBlock<Block> RAIL = BLOCKS.registerBlock(
            "rail",
            AlphaRailBlock::new,
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.NONE).strength(0.7F)
                    .sound(AlphaSoundTypes.METAL)
                    .noCollision().noOcclusion());

    /**
     * A full 255-opacity block that random-ticks and needs the correct tool to drop.
     */
    public static final DeferredBlock<Block> SNOW_BLOCK = BLOCKS.registerBlock(
            "snow_block",
            p -> new AlphaMeltingBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.SNOW).strength(0.2F)
                    .sound(AlphaSoundTypes.CLOTH).randomTicks());

    /**
     * strength(-1.0F) makes it unbreakable by mining; it gives constant light 11 and drops
     * nothing.
     */
    public static final DeferredBlock<Block> PORTAL = BLOCKS.registerBlock(
            "portal",
            p -> new AlphaPortalBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WATER).strength(-1.0F)
                    .lightLevel(x -> PORTAL_LIGHT)
                    .noOcclusion().noLootTable()
                    .sound(AlphaSoundTypes.GLASS));

    /**
     * A tool-required block registered with opacity 0 and noOcclusion.
     */
    public static final DeferredBlock<Block> MOB_SPAWNER = BLOCKS.registerBlock(
            "mob_spawner",
            p -> new AlphaMobSpawnerBlock(p, TRANSPARENT),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(5.0F).sound(AlphaSoundTypes.METAL).noOcclusion());

    /**
     * The light lambda returns 13 while LIT is true and 0 otherwise, so the level follows the
     * block state.
     */
    public static final DeferredBlock<Block> FURNACE = BLOCKS.registerBlock(
            "furnace",
            p -> new AlphaFurnaceBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .requiresCorrectToolForDrops().mapColor(MapColor.STONE)
                    .strength(3.5F).sound(AlphaSoundTypes.STONE)
                    .lightLevel(s -> s.getValue(AlphaFurnaceBlock.LIT) ? 13 : 0));

    /**
     * Uses the WOOD map colour with the stone sound set.
     */
    public static final DeferredBlock<Block> JUKEBOX = BLOCKS.registerBlock(
            "jukebox",
            p -> new AlphaJukeboxBlock(p, OPAQUE),
            () -> BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD).strength(2.0F, 6.0F)
                    .sound(AlphaSoundTypes.STONE));

    /**
     * Both sign blocks take their properties from signProperties.
     */
    public static final DeferredBlock<Block> STANDING_SIGN = BLOCKS.registerBlock(
            "standing_sign",
            p -> new AlphaStandingSignBlock(p, TRANSPARENT),
            CaveGameBlocks::signProperties);

    /**
     * Gets the same properties as the standing sign; only the block class differs.
     */
    public static final DeferredBlock<Block> WALL_SIGN = BLOCKS.registerBlock(
            "wall_sign",
            p -> new AlphaWallSignBlock(p, TRANSPARENT),
            CaveGameBlocks::signProperties);

    /**
     * Builds a fresh Properties on each call; signs break in 1.0 and have no collision.
     */
    private static BlockBehaviour.Properties signProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD).strength(1.0F)
                .sound(AlphaSoundTypes.WOOD)
                .noOcclusion().noCollision();
    }

    /**
     * Its parameters match the state predicate that isRedstoneConductor expects, so it can be
     * passed as a method reference; it ignores all arguments and returns false.
     */
    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    /**
     * Private so the class is never instantiated; it exists only for its static fields and
     * helpers.
     */
    private CaveGameBlocks() {}
}
