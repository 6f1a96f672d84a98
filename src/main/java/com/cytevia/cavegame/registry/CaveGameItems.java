/*
 * Declares the items of the cavegame namespace as static DeferredItem handles, all queued on one
 * DeferredRegister.Items while the class initialises. Each entry either goes through the
 * register's simple helpers for plain or block items, or passes a factory plus a Properties
 * supplier. The two private helpers, armor and food, reduce the repeated armour and food patterns
 * to one call each. The factories, which read blocks and fluids from CaveGameBlocks and
 * CaveGameFluids, only run when the register fires its item registration, so calling get on a
 * handle works only after that point.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.entity.AlphaMinecartType;
import com.cytevia.cavegame.content.item.AlphaBoatItem;
import com.cytevia.cavegame.content.item.AlphaBowItem;
import com.cytevia.cavegame.content.item.AlphaBucketItem;
import com.cytevia.cavegame.content.item.AlphaFlintAndSteelItem;
import com.cytevia.cavegame.content.item.AlphaFoodItem;
import com.cytevia.cavegame.content.item.AlphaHoeItem;
import com.cytevia.cavegame.content.item.AlphaMilkBucketItem;
import com.cytevia.cavegame.content.item.AlphaMinecartItem;
import com.cytevia.cavegame.content.item.AlphaPaintingItem;
import com.cytevia.cavegame.content.item.AlphaSaddleItem;
import com.cytevia.cavegame.content.item.AlphaSignItem;
import com.cytevia.cavegame.content.item.AlphaSilentBlockItem;
import com.cytevia.cavegame.content.item.AlphaSilentDoorItem;
import com.cytevia.cavegame.content.item.AlphaSnowballItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameItems {
    /**
     * Register that every item below is added to. It must stay the first static field, because the
     * later initialisers call it during class initialisation and would see null if it came after
     * them. The handles it returns stay unbound until this register has been attached to a mod
     * event bus and the item registry event has run.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cavegame");

    /**
     * Attack-speed argument passed unchanged to every sword, pickaxe, shovel, axe and hoe below.
     * Only the damage argument and the material vary between those tools.
     */
    private static final float ALPHA_ATTACK_SPEED = 4.0F;

    // Heal amount of mushroom stew.
    private static final int MUSHROOM_STEW_HEAL = 10;


    /**
     * Maximum damage for flint and steel, applied through Item.Properties.durability, which also
     * caps the stack at one item.
     */
    private static final int FLINT_AND_STEEL_DURABILITY = 64;


    /**
     * Stack cap for snowballs; eggs use the same cap of 16 but write the number inline.
     */
    private static final int SNOWBALL_STACK_SIZE = 16;

    // Block items
    public static final DeferredItem<BlockItem> STONE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.STONE);
    /**
     * Each registerSimpleBlockItem call makes a plain BlockItem whose id is taken from the block
     * holder's own id, so these items always share their block's name. Blocks that need another
     * item class or id use registerItem instead, as the doors and seeds do.
     */
    public static final DeferredItem<BlockItem> GRASS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.GRASS);
    public static final DeferredItem<BlockItem> DIRT = ITEMS.registerSimpleBlockItem(CaveGameBlocks.DIRT);
    public static final DeferredItem<BlockItem> COBBLESTONE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.COBBLESTONE);
    public static final DeferredItem<BlockItem> SAPLING = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SAPLING);
    public static final DeferredItem<BlockItem> BEDROCK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.BEDROCK);
    public static final DeferredItem<BlockItem> SAND = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SAND);
    public static final DeferredItem<BlockItem> GRAVEL = ITEMS.registerSimpleBlockItem(CaveGameBlocks.GRAVEL);
    public static final DeferredItem<BlockItem> GOLD_ORE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.GOLD_ORE);
    public static final DeferredItem<BlockItem> IRON_ORE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.IRON_ORE);
    public static final DeferredItem<BlockItem> COAL_ORE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.COAL_ORE);
    public static final DeferredItem<BlockItem> LOG = ITEMS.registerSimpleBlockItem(CaveGameBlocks.LOG);
    public static final DeferredItem<BlockItem> LEAVES = ITEMS.registerSimpleBlockItem(CaveGameBlocks.LEAVES);
    public static final DeferredItem<BlockItem> YELLOW_FLOWER = ITEMS.registerSimpleBlockItem(CaveGameBlocks.YELLOW_FLOWER);
    public static final DeferredItem<BlockItem> ROSE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.ROSE);
    public static final DeferredItem<BlockItem> BROWN_MUSHROOM = ITEMS.registerSimpleBlockItem(CaveGameBlocks.BROWN_MUSHROOM);
    public static final DeferredItem<BlockItem> RED_MUSHROOM = ITEMS.registerSimpleBlockItem(CaveGameBlocks.RED_MUSHROOM);
    public static final DeferredItem<BlockItem> MOSSY_COBBLESTONE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.MOSSY_COBBLESTONE);
    public static final DeferredItem<BlockItem> DIAMOND_ORE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.DIAMOND_ORE);
    public static final DeferredItem<BlockItem> REDSTONE_ORE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.REDSTONE_ORE);
    public static final DeferredItem<BlockItem> SNOW_LAYER = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SNOW_LAYER);
    public static final DeferredItem<BlockItem> ICE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.ICE);
    public static final DeferredItem<BlockItem> CACTUS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.CACTUS);
    public static final DeferredItem<BlockItem> CLAY = ITEMS.registerSimpleBlockItem(CaveGameBlocks.CLAY);
    public static final DeferredItem<BlockItem> CHEST = ITEMS.registerSimpleBlockItem(CaveGameBlocks.CHEST);
    public static final DeferredItem<BlockItem> MOB_SPAWNER = ITEMS.registerSimpleBlockItem(CaveGameBlocks.MOB_SPAWNER);
    public static final DeferredItem<BlockItem> REED = ITEMS.registerSimpleBlockItem(CaveGameBlocks.REED);
    public static final DeferredItem<BlockItem> PLANKS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.PLANKS);
    public static final DeferredItem<BlockItem> SPONGE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SPONGE);
    public static final DeferredItem<BlockItem> GLASS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.GLASS);
    public static final DeferredItem<BlockItem> WOOL = ITEMS.registerSimpleBlockItem(CaveGameBlocks.WOOL);
    public static final DeferredItem<BlockItem> GOLD_BLOCK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.GOLD_BLOCK);
    public static final DeferredItem<BlockItem> IRON_BLOCK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.IRON_BLOCK);
    public static final DeferredItem<BlockItem> DIAMOND_BLOCK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.DIAMOND_BLOCK);
    public static final DeferredItem<BlockItem> DOUBLE_SLAB = ITEMS.registerSimpleBlockItem(CaveGameBlocks.DOUBLE_SLAB);
    public static final DeferredItem<BlockItem> SLAB = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SLAB);
    public static final DeferredItem<BlockItem> BRICK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.BRICK);
    public static final DeferredItem<BlockItem> TNT = ITEMS.registerSimpleBlockItem(CaveGameBlocks.TNT);
    public static final DeferredItem<BlockItem> BOOKSHELF = ITEMS.registerSimpleBlockItem(CaveGameBlocks.BOOKSHELF);
    public static final DeferredItem<BlockItem> OBSIDIAN = ITEMS.registerSimpleBlockItem(CaveGameBlocks.OBSIDIAN);
    public static final DeferredItem<BlockItem> WORKBENCH = ITEMS.registerSimpleBlockItem(CaveGameBlocks.WORKBENCH);
    public static final DeferredItem<BlockItem> SNOW_BLOCK = ITEMS.registerSimpleBlockItem(CaveGameBlocks.SNOW_BLOCK);
    public static final DeferredItem<BlockItem> REDSTONE_TORCH = ITEMS.registerSimpleBlockItem(CaveGameBlocks.REDSTONE_TORCH);
    public static final DeferredItem<BlockItem> LEVER = ITEMS.registerSimpleBlockItem(CaveGameBlocks.LEVER);
    public static final DeferredItem<BlockItem> BUTTON = ITEMS.registerSimpleBlockItem(CaveGameBlocks.BUTTON);
    public static final DeferredItem<BlockItem> STONE_PRESSURE_PLATE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.STONE_PRESSURE_PLATE);
    public static final DeferredItem<BlockItem> WOODEN_PRESSURE_PLATE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.WOODEN_PRESSURE_PLATE);
    public static final DeferredItem<BlockItem> TORCH = ITEMS.registerSimpleBlockItem(CaveGameBlocks.TORCH);
    /**
     * Doors use their own item class through registerItem and stack to one. The block is fetched
     * with get inside the factory, which runs during registration after the block registry has
     * been filled; calling get on the block holder while this class initialises would fail because
     * it is not bound yet. useBlockDescriptionPrefix gives the item the block's translation key
     * instead of one of its own.
     */
    public static final DeferredItem<AlphaSilentDoorItem> WOODEN_DOOR = ITEMS.registerItem("wooden_door",
        properties -> new AlphaSilentDoorItem(CaveGameBlocks.WOODEN_DOOR.get(),
            properties.stacksTo(1).useBlockDescriptionPrefix()));
    public static final DeferredItem<AlphaSilentDoorItem> IRON_DOOR = ITEMS.registerItem("iron_door",
        properties -> new AlphaSilentDoorItem(CaveGameBlocks.IRON_DOOR.get(),
            properties.stacksTo(1).useBlockDescriptionPrefix()));
    public static final DeferredItem<BlockItem> LADDER = ITEMS.registerSimpleBlockItem(CaveGameBlocks.LADDER);
    public static final DeferredItem<BlockItem> FENCE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.FENCE);
    public static final DeferredItem<BlockItem> WOOD_STAIRS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.WOOD_STAIRS);
    public static final DeferredItem<BlockItem> COBBLESTONE_STAIRS = ITEMS.registerSimpleBlockItem(CaveGameBlocks.COBBLESTONE_STAIRS);

    // Tools
    public static final DeferredItem<Item> WOODEN_SWORD = ITEMS.registerItem("wooden_sword", Item::new,
        () -> new Item.Properties().sword(CaveGameToolMaterials.WOOD, 3.0F, ALPHA_ATTACK_SPEED));
    /**
     * Sword damage arguments rise by one per tier, 3 for wood up to 6 for diamond, while gold
     * repeats the wooden 3. Each Properties object is built inside its supplier, so every item
     * gets a fresh one.
     */
    public static final DeferredItem<Item> STONE_SWORD = ITEMS.registerItem("stone_sword", Item::new,
        () -> new Item.Properties().sword(CaveGameToolMaterials.STONE, 4.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> IRON_SWORD = ITEMS.registerItem("iron_sword", Item::new,
        () -> new Item.Properties().sword(CaveGameToolMaterials.IRON, 5.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> DIAMOND_SWORD = ITEMS.registerItem("diamond_sword", Item::new,
        () -> new Item.Properties().sword(CaveGameToolMaterials.DIAMOND, 6.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> GOLDEN_SWORD = ITEMS.registerItem("golden_sword", Item::new,
        () -> new Item.Properties().sword(CaveGameToolMaterials.GOLD, 3.0F, ALPHA_ATTACK_SPEED));
    /**
     * Pickaxes pass a damage argument of 1 at every tier, so any damage difference between tiers
     * can come only from the material passed with it.
     */
    public static final DeferredItem<Item> WOODEN_PICKAXE = ITEMS.registerItem("wooden_pickaxe", Item::new,
        () -> new Item.Properties().pickaxe(CaveGameToolMaterials.WOOD, 1.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> STONE_PICKAXE = ITEMS.registerItem("stone_pickaxe", Item::new,
        () -> new Item.Properties().pickaxe(CaveGameToolMaterials.STONE, 1.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> IRON_PICKAXE = ITEMS.registerItem("iron_pickaxe", Item::new,
        () -> new Item.Properties().pickaxe(CaveGameToolMaterials.IRON, 1.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> DIAMOND_PICKAXE = ITEMS.registerItem("diamond_pickaxe", Item::new,
        () -> new Item.Properties().pickaxe(CaveGameToolMaterials.DIAMOND, 1.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> GOLDEN_PICKAXE = ITEMS.registerItem("golden_pickaxe", Item::new,
        () -> new Item.Properties().pickaxe(CaveGameToolMaterials.GOLD, 1.0F, ALPHA_ATTACK_SPEED));
    /**
     * Shovels pass 0 at every tier, the lowest damage argument among shovels, pickaxes and axes.
     */
    public static final DeferredItem<Item> WOODEN_SHOVEL = ITEMS.registerItem("wooden_shovel", Item::new,
        () -> new Item.Properties().shovel(CaveGameToolMaterials.WOOD, 0.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> STONE_SHOVEL = ITEMS.registerItem("stone_shovel", Item::new,
        () -> new Item.Properties().shovel(CaveGameToolMaterials.STONE, 0.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> IRON_SHOVEL = ITEMS.registerItem("iron_shovel", Item::new,
        () -> new Item.Properties().shovel(CaveGameToolMaterials.IRON, 0.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> DIAMOND_SHOVEL = ITEMS.registerItem("diamond_shovel", Item::new,
        () -> new Item.Properties().shovel(CaveGameToolMaterials.DIAMOND, 0.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> GOLDEN_SHOVEL = ITEMS.registerItem("golden_shovel", Item::new,
        () -> new Item.Properties().shovel(CaveGameToolMaterials.GOLD, 0.0F, ALPHA_ATTACK_SPEED));
    /**
     * Axes pass 2 at every tier: above pickaxes at 1 and shovels at 0, but below every sword.
     */
    public static final DeferredItem<Item> WOODEN_AXE = ITEMS.registerItem("wooden_axe", Item::new,
        () -> new Item.Properties().axe(CaveGameToolMaterials.WOOD, 2.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> STONE_AXE = ITEMS.registerItem("stone_axe", Item::new,
        () -> new Item.Properties().axe(CaveGameToolMaterials.STONE, 2.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> IRON_AXE = ITEMS.registerItem("iron_axe", Item::new,
        () -> new Item.Properties().axe(CaveGameToolMaterials.IRON, 2.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> DIAMOND_AXE = ITEMS.registerItem("diamond_axe", Item::new,
        () -> new Item.Properties().axe(CaveGameToolMaterials.DIAMOND, 2.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> GOLDEN_AXE = ITEMS.registerItem("golden_axe", Item::new,
        () -> new Item.Properties().axe(CaveGameToolMaterials.GOLD, 2.0F, ALPHA_ATTACK_SPEED));
    /**
     * Hoes are built as AlphaHoeItem but still take their tool stats from Properties.hoe. Their
     * damage argument falls as the tier rises: 0 for wood, -1 for stone, -2 for iron, -3 for
     * diamond, with gold back at 0.
     */
    public static final DeferredItem<Item> WOODEN_HOE = ITEMS.registerItem("wooden_hoe", AlphaHoeItem::new,
        () -> new Item.Properties().hoe(CaveGameToolMaterials.WOOD, 0.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> STONE_HOE = ITEMS.registerItem("stone_hoe", AlphaHoeItem::new,
        () -> new Item.Properties().hoe(CaveGameToolMaterials.STONE, -1.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> IRON_HOE = ITEMS.registerItem("iron_hoe", AlphaHoeItem::new,
        () -> new Item.Properties().hoe(CaveGameToolMaterials.IRON, -2.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> DIAMOND_HOE = ITEMS.registerItem("diamond_hoe", AlphaHoeItem::new,
        () -> new Item.Properties().hoe(CaveGameToolMaterials.DIAMOND, -3.0F, ALPHA_ATTACK_SPEED));
    public static final DeferredItem<Item> GOLDEN_HOE = ITEMS.registerItem("golden_hoe", AlphaHoeItem::new,
        () -> new Item.Properties().hoe(CaveGameToolMaterials.GOLD, 0.0F, ALPHA_ATTACK_SPEED));

    // Armor

    private static DeferredItem<Item> armor(String name, ArmorMaterial material, ArmorType type) {
        // Registers one armour piece under name with a fresh Properties, letting humanoidArmor
        // apply the material's stats for the given slot. Every armour field below goes through
        // here, so a change to this line affects all twenty pieces.
        return ITEMS.registerItem(name, Item::new, () -> new Item.Properties().humanoidArmor(material, type));
    }

    /**
     * Each of the five materials is registered for the four slots in the same order: helmet,
     * chestplate, leggings, boots. The id strings are written out by hand rather than derived from
     * material and type, so the two must be kept in step when adding a piece.
     */
    public static final DeferredItem<Item> LEATHER_HELMET = armor("leather_helmet", CaveGameArmorMaterials.LEATHER, ArmorType.HELMET);
    public static final DeferredItem<Item> LEATHER_CHESTPLATE = armor("leather_chestplate", CaveGameArmorMaterials.LEATHER, ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> LEATHER_LEGGINGS = armor("leather_leggings", CaveGameArmorMaterials.LEATHER, ArmorType.LEGGINGS);
    public static final DeferredItem<Item> LEATHER_BOOTS = armor("leather_boots", CaveGameArmorMaterials.LEATHER, ArmorType.BOOTS);
    public static final DeferredItem<Item> CHAINMAIL_HELMET = armor("chainmail_helmet", CaveGameArmorMaterials.CHAINMAIL, ArmorType.HELMET);
    public static final DeferredItem<Item> CHAINMAIL_CHESTPLATE = armor("chainmail_chestplate", CaveGameArmorMaterials.CHAINMAIL, ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> CHAINMAIL_LEGGINGS = armor("chainmail_leggings", CaveGameArmorMaterials.CHAINMAIL, ArmorType.LEGGINGS);
    public static final DeferredItem<Item> CHAINMAIL_BOOTS = armor("chainmail_boots", CaveGameArmorMaterials.CHAINMAIL, ArmorType.BOOTS);
    public static final DeferredItem<Item> IRON_HELMET = armor("iron_helmet", CaveGameArmorMaterials.IRON, ArmorType.HELMET);
    public static final DeferredItem<Item> IRON_CHESTPLATE = armor("iron_chestplate", CaveGameArmorMaterials.IRON, ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> IRON_LEGGINGS = armor("iron_leggings", CaveGameArmorMaterials.IRON, ArmorType.LEGGINGS);
    public static final DeferredItem<Item> IRON_BOOTS = armor("iron_boots", CaveGameArmorMaterials.IRON, ArmorType.BOOTS);
    public static final DeferredItem<Item> DIAMOND_HELMET = armor("diamond_helmet", CaveGameArmorMaterials.DIAMOND, ArmorType.HELMET);
    public static final DeferredItem<Item> DIAMOND_CHESTPLATE = armor("diamond_chestplate", CaveGameArmorMaterials.DIAMOND, ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> DIAMOND_LEGGINGS = armor("diamond_leggings", CaveGameArmorMaterials.DIAMOND, ArmorType.LEGGINGS);
    public static final DeferredItem<Item> DIAMOND_BOOTS = armor("diamond_boots", CaveGameArmorMaterials.DIAMOND, ArmorType.BOOTS);
    public static final DeferredItem<Item> GOLDEN_HELMET = armor("golden_helmet", CaveGameArmorMaterials.GOLD, ArmorType.HELMET);
    public static final DeferredItem<Item> GOLDEN_CHESTPLATE = armor("golden_chestplate", CaveGameArmorMaterials.GOLD, ArmorType.CHESTPLATE);
    public static final DeferredItem<Item> GOLDEN_LEGGINGS = armor("golden_leggings", CaveGameArmorMaterials.GOLD, ArmorType.LEGGINGS);
    public static final DeferredItem<Item> GOLDEN_BOOTS = armor("golden_boots", CaveGameArmorMaterials.GOLD, ArmorType.BOOTS);

    // Food and consumables

    private static DeferredItem<Item> food(String name, int healAmount) {
        // Builds an AlphaFoodItem with the heal amount captured by the factory lambda and a stack
        // limit of one, so no food from this helper can stack. The amount is passed straight
        // through with no range check, so zero or negative values reach the item class unchanged.
        return ITEMS.registerItem(name, properties -> new AlphaFoodItem(properties, healAmount),
                () -> new Item.Properties().stacksTo(1));
    }

    /**
     * Heal amounts as passed to AlphaFoodItem: apple 4, bread 5, raw porkchop 3 and cooked
     * porkchop 8, so cooking more than doubles the raw value.
     */
    public static final DeferredItem<Item> APPLE = food("apple", 4);
    public static final DeferredItem<Item> BREAD = food("bread", 5);
    public static final DeferredItem<Item> PORKCHOP = food("porkchop", 3);
    public static final DeferredItem<Item> COOKED_PORKCHOP = food("cooked_porkchop", 8);
    /**
     * Golden apple passes 42, more than five times the cooked porkchop's 8 and the largest heal
     * amount in this class.
     */
    public static final DeferredItem<Item> GOLDEN_APPLE = food("golden_apple", 42);

    // Mushroom stew (heals 10, leaves a bowl)
    public static final DeferredItem<Item> BOWL = ITEMS.registerSimpleItem("bowl");
    /**
     * Uses the three-argument AlphaFoodItem form and hands over BOWL::get as a supplier rather
     * than the bowl item itself. BOWL is only read when the factory runs during registration,
     * after it has been registered on the line above.
     */
    public static final DeferredItem<Item> MUSHROOM_STEW = ITEMS.registerItem("mushroom_stew",
        properties -> new AlphaFoodItem(properties, MUSHROOM_STEW_HEAL, BOWL::get),
        () -> new Item.Properties().stacksTo(1));

    // Seed crops: seeds/farmland
    public static final DeferredItem<AlphaSilentBlockItem> SEEDS = ITEMS.registerItem("seeds",
        properties -> new AlphaSilentBlockItem(CaveGameBlocks.CROPS.get(),
            properties.useBlockDescriptionPrefix()));
    /**
     * Farmland uses the simple helper, whereas SEEDS just above goes through registerItem. Its id,
     * seeds, is not the crop block's, and it uses the silent block item class instead of a plain
     * BlockItem.
     */
    public static final DeferredItem<BlockItem> FARMLAND = ITEMS.registerSimpleBlockItem(CaveGameBlocks.FARMLAND);

    // Bow + projectile/utility items
    public static final DeferredItem<Item> BOW = ITEMS.registerItem("bow", AlphaBowItem::new,
        () -> new Item.Properties().stacksTo(1));
    /**
     * Arrows, like the other registerSimpleItem entries without a second argument, are bare Item
     * instances with default properties. The bow above is its own class limited to one per stack.
     */
    public static final DeferredItem<Item> ARROW = ITEMS.registerSimpleItem("arrow");
    public static final DeferredItem<Item> FEATHER = ITEMS.registerSimpleItem("feather");
    public static final DeferredItem<Item> WHEAT = ITEMS.registerSimpleItem("wheat");
    /**
     * Saddle gets its own item class and a stack limit of one, with no durability set.
     */
    public static final DeferredItem<Item> SADDLE = ITEMS.registerItem("saddle", AlphaSaddleItem::new,
        () -> new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> LEATHER = ITEMS.registerSimpleItem("leather");
    public static final DeferredItem<Item> SLIME_BALL = ITEMS.registerSimpleItem("slime_ball");
    /**
     * The second argument to registerSimpleItem adjusts the default Properties; here it caps eggs
     * at 16 per stack, the same cap SNOWBALL_STACK_SIZE gives snowballs.
     */
    public static final DeferredItem<Item> EGG = ITEMS.registerSimpleItem("egg", properties -> properties.stacksTo(16));
    public static final DeferredItem<Item> STICK = ITEMS.registerSimpleItem("stick");
    public static final DeferredItem<Item> IRON_INGOT = ITEMS.registerSimpleItem("iron_ingot");
    public static final DeferredItem<Item> GOLD_INGOT = ITEMS.registerSimpleItem("gold_ingot");
    public static final DeferredItem<Item> STRING = ITEMS.registerSimpleItem("string");
    public static final DeferredItem<Item> GUNPOWDER = ITEMS.registerSimpleItem("gunpowder");
    public static final DeferredItem<Item> PAPER = ITEMS.registerSimpleItem("paper");
    public static final DeferredItem<Item> BOOK = ITEMS.registerSimpleItem("book");
    /**
     * Loose brick item, kept apart from the BRICK block item. A DeferredRegister rejects a second
     * entry with the same id, so this one needs an id of its own.
     */
    public static final DeferredItem<Item> BRICK_ITEM = ITEMS.registerSimpleItem("brick_item");

    // Fire block item.
    public static final DeferredItem<BlockItem> FIRE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.FIRE);

    // Bucket + fluid items.
    public static final DeferredItem<Item> BUCKET = ITEMS.registerItem("bucket",
        properties -> new AlphaBucketItem(Fluids.EMPTY, properties),
        () -> new Item.Properties().stacksTo(1));
    /**
     * Every bucket except milk is an AlphaBucketItem told which fluid it holds: Fluids.EMPTY for
     * the empty bucket above, and the cavegame water or lava fluid here. The factory calls get on
     * the fluid holder, which relies on the fluid registry being filled before the item registry,
     * as it is in the standard registry order.
     */
    public static final DeferredItem<Item> WATER_BUCKET = ITEMS.registerItem("water_bucket",
        properties -> new AlphaBucketItem(
            CaveGameFluids.WATER.get(), properties),
        () -> new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> LAVA_BUCKET = ITEMS.registerItem("lava_bucket",
        properties -> new AlphaBucketItem(
            CaveGameFluids.LAVA.get(), properties),
        () -> new Item.Properties().stacksTo(1));
    /**
     * Milk is not an AlphaBucketItem with a fluid; it has its own class taking only the
     * properties, and like the other buckets it stacks to one.
     */
    public static final DeferredItem<Item> MILK_BUCKET = ITEMS.registerItem("milk_bucket",
        AlphaMilkBucketItem::new,
        () -> new Item.Properties().stacksTo(1));

    public static final DeferredItem<Item> FLINT_AND_STEEL = ITEMS.registerItem("flint_and_steel",
        AlphaFlintAndSteelItem::new,
        () -> new Item.Properties().durability(FLINT_AND_STEEL_DURABILITY));
    public static final DeferredItem<BlockItem> FURNACE = ITEMS.registerSimpleBlockItem(CaveGameBlocks.FURNACE);
    public static final DeferredItem<BlockItem> JUKEBOX = ITEMS.registerSimpleBlockItem(CaveGameBlocks.JUKEBOX);
    /**
     * Signs get their own item class instead of a block item from the simple helper, limited to
     * one per stack.
     */
    public static final DeferredItem<Item> SIGN = ITEMS.registerItem("sign", AlphaSignItem::new,
        () -> new Item.Properties().stacksTo(1));
    // Music records, registered as plain non-stacking items.
    public static final DeferredItem<Item> RECORD_13 = ITEMS.registerSimpleItem("record_13",
        properties -> properties.stacksTo(1));
    public static final DeferredItem<Item> RECORD_CAT = ITEMS.registerSimpleItem("record_cat",
        properties -> properties.stacksTo(1));
    public static final DeferredItem<BlockItem> RAIL = ITEMS.registerSimpleBlockItem(CaveGameBlocks.RAIL);
    /**
     * All three minecart items share AlphaMinecartItem and differ only in the AlphaMinecartType
     * passed to it and their ids: EMPTY here, then CHEST and FURNACE below. Adding a cart kind
     * takes a new type constant plus another entry like these.
     */
    public static final DeferredItem<Item> MINECART = ITEMS.registerItem("minecart",
        properties -> new AlphaMinecartItem(properties, AlphaMinecartType.EMPTY),
        () -> new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> CHEST_MINECART = ITEMS.registerItem("chest_minecart",
        properties -> new AlphaMinecartItem(properties, AlphaMinecartType.CHEST),
        () -> new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> FURNACE_MINECART = ITEMS.registerItem("furnace_minecart",
        properties -> new AlphaMinecartItem(properties, AlphaMinecartType.FURNACE),
        () -> new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> COAL = ITEMS.registerSimpleItem("coal");
    public static final DeferredItem<Item> DIAMOND = ITEMS.registerSimpleItem("diamond");
    // Silent block item that places redstone wire.
    public static final DeferredItem<AlphaSilentBlockItem> REDSTONE = ITEMS.registerItem("redstone",
        properties -> new AlphaSilentBlockItem(CaveGameBlocks.REDSTONE_WIRE.get(), properties));
    public static final DeferredItem<Item> FLINT = ITEMS.registerSimpleItem("flint");
    public static final DeferredItem<Item> SNOWBALL = ITEMS.registerItem("snowball", AlphaSnowballItem::new,
        () -> new Item.Properties().stacksTo(SNOWBALL_STACK_SIZE));
    public static final DeferredItem<Item> BOAT = ITEMS.registerItem("boat", AlphaBoatItem::new,
        () -> new Item.Properties().stacksTo(1));
    /**
     * Uses the two-argument registerItem, so the painting gets default Properties with no stack
     * limit set here, unlike the boat and sign nearby.
     */
    public static final DeferredItem<Item> PAINTING = ITEMS.registerItem("painting", AlphaPaintingItem::new);
    // Plain items without special behaviour.
    public static final DeferredItem<Item> COMPASS = ITEMS.registerSimpleItem("compass");
    /**
     * With the simple helper and no properties function, the fishing rod gets default properties,
     * so no stack limit or durability is set for it.
     */
    public static final DeferredItem<Item> FISHING_ROD = ITEMS.registerSimpleItem("fishing_rod");
    public static final DeferredItem<Item> CLAY_BALL = ITEMS.registerSimpleItem("clay_ball");

    /**
     * Private constructor; the class only holds static handles and constants.
     */
    private CaveGameItems() {
    }
}
