/*
 * Generates the English (en_us) language file for the cavegame namespace when the data generator
 * runs. NeoForge calls addTranslations once. That method registers display names for blocks, items
 * and entity types through their registry handles. It also adds raw keys for containers, GUI text,
 * a command message and jukebox song descriptions, then fills in the pages of two lore books. Book
 * pages go through addPage, which asks each AlphaBook constant for its per-page key, so the key
 * scheme lives in AlphaBook and the wording lives here. Every key must be unique across the whole
 * call, because LanguageProvider throws on a second add for the same key.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.lore.AlphaBook;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.ChatFormatting;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * Holds no translation state of its own; all entries accumulate in the superclass map until the
 * generator writes them out.
 */
public class CaveGameLanguageProvider extends LanguageProvider {
    // Formatting codes embedded directly into the journal page strings.
    private static final String OBFUSCATED = ChatFormatting.OBFUSCATED.toString();
    /**
     * Each scrambled span must be closed with this; without it the scrambling would run on to the
     * end of the page.
     */
    private static final String RESET = ChatFormatting.RESET.toString();

    public CaveGameLanguageProvider(PackOutput output) {
        // The modid and locale decide the output path, assets/cavegame/lang/en_us.json; a second
        // locale would need another provider instance with its own locale string.
        super(output, "cavegame", "en_us");
    }

    @Override
    protected void addTranslations() {
        // Raw key for the creative tab title; it must match the key the tab is built with, because
        // nothing here ties the two together.
        this.add("itemGroup.cavegame.alpha", "Cave Game");

        // Blocks
        this.addBlock(CaveGameBlocks.STONE, "Stone");
        this.addBlock(CaveGameBlocks.GRASS, "Grass");
        this.addBlock(CaveGameBlocks.DIRT, "Dirt");
        this.addBlock(CaveGameBlocks.COBBLESTONE, "Cobblestone");
        this.addBlock(CaveGameBlocks.SAPLING, "Sapling");
        this.addBlock(CaveGameBlocks.BEDROCK, "Bedrock");
        // The flowing and still variants are separate blocks with separate keys, so each needs its
        // own entry even though both show "Water"; the same holds for the two lava blocks below.
        this.addBlock(CaveGameBlocks.FLOWING_WATER, "Water");
        this.addBlock(CaveGameBlocks.WATER, "Water");
        this.addBlock(CaveGameBlocks.FLOWING_LAVA, "Lava");
        this.addBlock(CaveGameBlocks.LAVA, "Lava");
        this.addBlock(CaveGameBlocks.SAND, "Sand");
        this.addBlock(CaveGameBlocks.GRAVEL, "Gravel");
        this.addBlock(CaveGameBlocks.GOLD_ORE, "Gold Ore");
        this.addBlock(CaveGameBlocks.IRON_ORE, "Iron Ore");
        this.addBlock(CaveGameBlocks.COAL_ORE, "Coal Ore");
        this.addBlock(CaveGameBlocks.LOG, "Wood");
        this.addBlock(CaveGameBlocks.LEAVES, "Leaves");
        this.addBlock(CaveGameBlocks.YELLOW_FLOWER, "Flower");
        this.addBlock(CaveGameBlocks.ROSE, "Rose");
        // Both mushroom colours deliberately share the display name "Mushroom" while keeping
        // distinct keys.
        this.addBlock(CaveGameBlocks.BROWN_MUSHROOM, "Mushroom");
        this.addBlock(CaveGameBlocks.RED_MUSHROOM, "Mushroom");
        this.addBlock(CaveGameBlocks.MOSSY_COBBLESTONE, "Moss Stone");
        this.addBlock(CaveGameBlocks.DIAMOND_ORE, "Diamond Ore");
        this.addBlock(CaveGameBlocks.REDSTONE_ORE, "Redstone Ore");
        this.addBlock(CaveGameBlocks.REDSTONE_WIRE, "Redstone Dust");
        this.addBlock(CaveGameBlocks.REDSTONE_TORCH, "Redstone Torch");
        this.addBlock(CaveGameBlocks.LEVER, "Lever");
        this.addBlock(CaveGameBlocks.BUTTON, "Button");
        this.addBlock(CaveGameBlocks.STONE_PRESSURE_PLATE, "Stone Pressure Plate");
        this.addBlock(CaveGameBlocks.WOODEN_PRESSURE_PLATE, "Wooden Pressure Plate");
        this.addBlock(CaveGameBlocks.SNOW_LAYER, "Snow");
        this.addBlock(CaveGameBlocks.ICE, "Ice");
        this.addBlock(CaveGameBlocks.CACTUS, "Cactus");
        this.addBlock(CaveGameBlocks.CLAY, "Clay");
        this.addBlock(CaveGameBlocks.REED, "Reed");
        this.addBlock(CaveGameBlocks.CHEST, "Chest");
        // Container titles
        this.add("container.cavegame.chest", "Chest");
        this.add("container.cavegame.minecart", "Minecart");
        this.add("container.cavegame.large_chest", "Large chest");
        this.add("container.cavegame.workbench", "Crafting");
        // The player inventory screen reuses the title "Crafting", the same text as the workbench
        // container.
        this.add("container.cavegame.inventory", "Crafting");
        this.add("gui.cavegame.creative.title", "Cave Game");
        // The two %s placeholders are filled positionally, current page first, so arguments 2 and
        // 5 render as "Page 2 / 5".
        this.add("gui.cavegame.creative.page", "Page %s / %s");
        this.addBlock(CaveGameBlocks.MOB_SPAWNER, "Monster Spawner");
        this.addBlock(CaveGameBlocks.PORTAL, "Portal");
        this.addBlock(CaveGameBlocks.PLANKS, "Wooden Planks");
        this.addBlock(CaveGameBlocks.SPONGE, "Sponge");
        this.addBlock(CaveGameBlocks.GLASS, "Glass");
        this.addBlock(CaveGameBlocks.WOOL, "Cloth");
        this.addBlock(CaveGameBlocks.GOLD_BLOCK, "Block of Gold");
        this.addBlock(CaveGameBlocks.IRON_BLOCK, "Block of Iron");
        this.addBlock(CaveGameBlocks.DIAMOND_BLOCK, "Block of Diamond");
        this.addBlock(CaveGameBlocks.SLAB, "Stone Slab");
        this.addBlock(CaveGameBlocks.DOUBLE_SLAB, "Double Stone Slab");
        this.addBlock(CaveGameBlocks.BRICK, "Bricks");
        this.addBlock(CaveGameBlocks.TNT, "TNT");
        this.addBlock(CaveGameBlocks.FIRE, "Fire");
        this.addItem(CaveGameItems.FLINT_AND_STEEL, "Flint and Steel");
        this.addItem(CaveGameItems.BUCKET, "Bucket");
        this.addItem(CaveGameItems.WATER_BUCKET, "Water Bucket");
        this.addItem(CaveGameItems.LAVA_BUCKET, "Lava Bucket");
        this.addBlock(CaveGameBlocks.BOOKSHELF, "Bookshelf");
        this.addBlock(CaveGameBlocks.OBSIDIAN, "Obsidian");
        this.addBlock(CaveGameBlocks.WORKBENCH, "Crafting Table");
        this.addBlock(CaveGameBlocks.FURNACE, "Furnace");
        this.addBlock(CaveGameBlocks.JUKEBOX, "Jukebox");
        // Sign and crop keys are written as literal strings rather than through addBlock, so they
        // must be kept in step by hand with the description ids those blocks actually report.
        this.add("block.cavegame.standing_sign", "Sign");
        this.add("block.cavegame.wall_sign", "Sign");
        this.addItem(CaveGameItems.SIGN, "Sign");
        this.add("container.cavegame.furnace", "Furnace");
        this.add("gui.cavegame.sign.edit", "Edit sign message:");
        this.addBlock(CaveGameBlocks.SNOW_BLOCK, "Snow");
        this.addBlock(CaveGameBlocks.TORCH, "Torch");
        this.addBlock(CaveGameBlocks.LADDER, "Ladder");
        this.addBlock(CaveGameBlocks.RAIL, "Rails");
        this.addBlock(CaveGameBlocks.WOODEN_DOOR, "Wooden Door");
        this.addBlock(CaveGameBlocks.IRON_DOOR, "Iron Door");
        this.addBlock(CaveGameBlocks.FENCE, "Fence");
        this.addBlock(CaveGameBlocks.WOOD_STAIRS, "Wooden Stairs");
        this.addBlock(CaveGameBlocks.COBBLESTONE_STAIRS, "Cobblestone Stairs");

        // Items
        this.addItem(CaveGameItems.RECORD_13, "Music Disc");
        this.addItem(CaveGameItems.RECORD_CAT, "Music Disc");
        // The key comes from the jukebox song provider's own helper, so the description always
        // matches the key that provider writes into the song definition.
        this.add(CaveGameJukeboxSongProvider.descriptionKey(CaveGameIds.RECORD_13_SONG), "C418 - 13");
        this.add(CaveGameJukeboxSongProvider.descriptionKey(CaveGameIds.RECORD_CAT_SONG), "C418 - cat");
        this.addItem(CaveGameItems.COAL, "Coal");
        this.addItem(CaveGameItems.DIAMOND, "Diamond");
        this.addItem(CaveGameItems.REDSTONE, "Redstone Dust");
        this.addItem(CaveGameItems.FLINT, "Flint");
        this.addItem(CaveGameItems.SNOWBALL, "Snowball");
        this.addItem(CaveGameItems.CLAY_BALL, "Clay");
        this.addItem(CaveGameItems.WOODEN_SWORD, "Wooden Sword");
        this.addItem(CaveGameItems.WOODEN_PICKAXE, "Wooden Pickaxe");
        this.addItem(CaveGameItems.WOODEN_SHOVEL, "Wooden Shovel");
        this.addItem(CaveGameItems.WOODEN_AXE, "Wooden Axe");
        this.addItem(CaveGameItems.WOODEN_HOE, "Wooden Hoe");
        this.addItem(CaveGameItems.STONE_SWORD, "Stone Sword");
        this.addItem(CaveGameItems.STONE_PICKAXE, "Stone Pickaxe");
        this.addItem(CaveGameItems.STONE_SHOVEL, "Stone Shovel");
        this.addItem(CaveGameItems.STONE_AXE, "Stone Axe");
        this.addItem(CaveGameItems.STONE_HOE, "Stone Hoe");
        this.addItem(CaveGameItems.IRON_SWORD, "Iron Sword");
        this.addItem(CaveGameItems.IRON_PICKAXE, "Iron Pickaxe");
        this.addItem(CaveGameItems.IRON_SHOVEL, "Iron Shovel");
        this.addItem(CaveGameItems.IRON_AXE, "Iron Axe");
        this.addItem(CaveGameItems.IRON_HOE, "Iron Hoe");
        this.addItem(CaveGameItems.DIAMOND_SWORD, "Diamond Sword");
        this.addItem(CaveGameItems.DIAMOND_PICKAXE, "Diamond Pickaxe");
        this.addItem(CaveGameItems.DIAMOND_SHOVEL, "Diamond Shovel");
        this.addItem(CaveGameItems.DIAMOND_AXE, "Diamond Axe");
        this.addItem(CaveGameItems.DIAMOND_HOE, "Diamond Hoe");
        this.addItem(CaveGameItems.GOLDEN_SWORD, "Golden Sword");
        this.addItem(CaveGameItems.GOLDEN_PICKAXE, "Golden Pickaxe");
        this.addItem(CaveGameItems.GOLDEN_SHOVEL, "Golden Shovel");
        this.addItem(CaveGameItems.GOLDEN_AXE, "Golden Axe");
        this.addItem(CaveGameItems.GOLDEN_HOE, "Golden Hoe");
        this.addItem(CaveGameItems.LEATHER_HELMET, "Leather Helmet");
        this.addItem(CaveGameItems.LEATHER_CHESTPLATE, "Leather Chestplate");
        this.addItem(CaveGameItems.LEATHER_LEGGINGS, "Leather Leggings");
        this.addItem(CaveGameItems.LEATHER_BOOTS, "Leather Boots");
        this.addItem(CaveGameItems.CHAINMAIL_HELMET, "Chainmail Helmet");
        this.addItem(CaveGameItems.CHAINMAIL_CHESTPLATE, "Chainmail Chestplate");
        this.addItem(CaveGameItems.CHAINMAIL_LEGGINGS, "Chainmail Leggings");
        this.addItem(CaveGameItems.CHAINMAIL_BOOTS, "Chainmail Boots");
        this.addItem(CaveGameItems.IRON_HELMET, "Iron Helmet");
        this.addItem(CaveGameItems.IRON_CHESTPLATE, "Iron Chestplate");
        this.addItem(CaveGameItems.IRON_LEGGINGS, "Iron Leggings");
        this.addItem(CaveGameItems.IRON_BOOTS, "Iron Boots");
        this.addItem(CaveGameItems.DIAMOND_HELMET, "Diamond Helmet");
        this.addItem(CaveGameItems.DIAMOND_CHESTPLATE, "Diamond Chestplate");
        this.addItem(CaveGameItems.DIAMOND_LEGGINGS, "Diamond Leggings");
        this.addItem(CaveGameItems.DIAMOND_BOOTS, "Diamond Boots");
        this.addItem(CaveGameItems.GOLDEN_HELMET, "Golden Helmet");
        this.addItem(CaveGameItems.GOLDEN_CHESTPLATE, "Golden Chestplate");
        this.addItem(CaveGameItems.GOLDEN_LEGGINGS, "Golden Leggings");
        this.addItem(CaveGameItems.GOLDEN_BOOTS, "Golden Boots");
        this.addItem(CaveGameItems.APPLE, "Apple");
        this.addItem(CaveGameItems.BREAD, "Bread");
        this.addItem(CaveGameItems.PORKCHOP, "Raw Porkchop");
        this.addItem(CaveGameItems.COOKED_PORKCHOP, "Cooked Porkchop");
        this.addItem(CaveGameItems.GOLDEN_APPLE, "Golden Apple");
        this.addItem(CaveGameItems.MUSHROOM_STEW, "Mushroom Stew");
        this.addItem(CaveGameItems.BOWL, "Bowl");
        this.addItem(CaveGameItems.BOW, "Bow");
        this.addItem(CaveGameItems.ARROW, "Arrow");
        this.addItem(CaveGameItems.FEATHER, "Feather");
        this.addItem(CaveGameItems.WHEAT, "Wheat");
        this.addItem(CaveGameItems.SADDLE, "Saddle");
        this.addItem(CaveGameItems.MINECART, "Minecart");
        this.addItem(CaveGameItems.CHEST_MINECART, "Minecart with Chest");
        this.addItem(CaveGameItems.FURNACE_MINECART, "Minecart with Furnace");
        this.addItem(CaveGameItems.LEATHER, "Leather");
        this.addItem(CaveGameItems.SLIME_BALL, "Slimeball");
        this.addItem(CaveGameItems.EGG, "Egg");
        this.addItem(CaveGameItems.MILK_BUCKET, "Milk");
        this.addBlock(CaveGameBlocks.FARMLAND, "Farmland");
        this.add("block.cavegame.crops", "Crops");
        this.addItem(CaveGameItems.SEEDS, "Seeds");
        this.addItem(CaveGameItems.STICK, "Stick");
        this.addItem(CaveGameItems.IRON_INGOT, "Iron Ingot");
        this.addItem(CaveGameItems.GOLD_INGOT, "Gold Ingot");
        this.addItem(CaveGameItems.STRING, "String");
        this.addItem(CaveGameItems.GUNPOWDER, "Gunpowder");
        this.addItem(CaveGameItems.PAPER, "Paper");
        this.addItem(CaveGameItems.BOOK, "Book");
        this.addItem(CaveGameItems.BRICK_ITEM, "Brick");
        this.addItem(CaveGameItems.BOAT, "Boat");
        this.addItem(CaveGameItems.PAINTING, "Painting");
        this.addItem(CaveGameItems.COMPASS, "Compass");
        this.addItem(CaveGameItems.FISHING_ROD, "Fishing Rod");

        // GUI
        this.add("gui.cavegame.crafting", "Crafting");

        // Commands
        this.add("commands.cavegame.toggle", "%s is now %s");

        // Entities
        this.addEntityType(CaveGameEntities.BOAT, "Boat");
        this.addEntityType(CaveGameEntities.PAINTING, "Painting");
        this.addEntityType(CaveGameEntities.SNOWBALL, "Snowball");
        this.addEntityType(CaveGameEntities.MINECART, "Minecart");
        this.addEntityType(CaveGameEntities.ZOMBIE, "Zombie");
        this.addEntityType(CaveGameEntities.SKELETON, "Skeleton");
        this.addEntityType(CaveGameEntities.SPIDER, "Spider");
        this.addEntityType(CaveGameEntities.CREEPER, "Creeper");
        this.addEntityType(CaveGameEntities.ARROW, "Arrow");
        // The primed TNT entity is named after the block it came from rather than given a separate
        // name.
        this.addEntityType(CaveGameEntities.PRIMED_TNT, "Block of TNT");
        this.addEntityType(CaveGameEntities.SLIME, "Slime");
        this.addEntityType(CaveGameEntities.PIG, "Pig");
        this.addEntityType(CaveGameEntities.COW, "Cow");
        this.addEntityType(CaveGameEntities.SHEEP, "Sheep");
        this.addEntityType(CaveGameEntities.CHICKEN, "Chicken");

        // The books come last only for readability; the entries form a keyed map, so call order
        // has no effect on the output.
        this.addJournal();
        this.addTornPage();
    }

    private void addJournal() {
        // Text blocks strip the shared leading indentation and, because the closing quotes sit on
        // the last content line, add no trailing newline; the blank lines inside become paragraph
        // breaks on the page.
        this.addPage(AlphaBook.JOURNAL, 1, """
                Day 1

                Writing this down because I want a record of it that is not only my memory of it.

                There is a frame behind the waterfall on the north ridge. Mossy cobble, four across and five up, nothing inside it.""");
        this.addPage(AlphaBook.JOURNAL, 2, """
                Day 2

                I sat on the bank an afternoon before I did anything about it, which is not like me.

                Struck flint and steel at the corner of it. It did not look like fire. It looked the way still water looks when something moves through it.""");
        this.addPage(AlphaBook.JOURNAL, 3, """
                Day 4

                Went through with the good pick, two stacks of torches, and bread already going hard.

                The light here does not come from anywhere. Nothing softens at the edges. Everything is lit exactly as much as it is lit and no more.""");
        this.addPage(AlphaBook.JOURNAL, 4, """
                Day 9

                The sky stops. I climbed two days to be sure. A hundred and twenty-eight blocks up there is a ceiling, and above it is not black, it is nothing, and I have no better word.

                Came down and did not write for a while.""");
        this.addPage(AlphaBook.JOURNAL, 5, """
                Day 16

                I cannot run here. Not tired - there is one speed and it is the one I am going.

                The grass is a single green everywhere. After a week I could not judge distance by it anymore.""");
        this.addPage(AlphaBook.JOURNAL, 6, """
                Day 40

                I do not get hungry. That took a while to notice and longer to mind.

                Nothing mends on its own either. A cut stays exactly as bad as it was until I eat, and then it is gone. There is no in between.""");
        // Day headings are page text, not derived from the page index: page 7 reads "Day 6", and
        // page 9 comments on exactly that sequence, so reordering or renumbering pages changes the
        // story.
        this.addPage(AlphaBook.JOURNAL, 7, """
                Day 6

                Built a house on the hill above the water. Two rooms, a door that sticks, more windows than I need.

                Six torches by the door so I can find my way back in the dark. I count them when I come in.""");
        this.addPage(AlphaBook.JOURNAL, 8, """
                Day 6

                There are no beds. I have looked - every arrangement of wool and plank I know how to make.

                So the night is not a thing you skip here. You are in it for the whole length of it.""");
        // Page 9 has no day heading and quotes the headings of pages 4 to 8 in order; editing any
        // of those headings makes this page inaccurate.
        this.addPage(AlphaBook.JOURNAL, 9, """
                Went back through this book tonight. The days at the top run nine, sixteen, forty, six, six.

                I have no memory of writing any of them wrong.

                Starting again at one.""");
        this.addPage(AlphaBook.JOURNAL, 10, """
                Day 1

                Went down further than the caves go. There is a room down there someone squared off in cobble, with a cage in the middle turning something over.

                I did not build that room. I am nearly sure.""");
        this.addPage(AlphaBook.JOURNAL, 11, """
                Day 14

                Pages are gone out of here. The tear lines up on both sides, so they were mine.

                I can picture the shape of the writing without being able to read a word of it. I think I left them in the room with the cage.""");
        this.addPage(AlphaBook.JOURNAL, 12, """
                Day 40

                I am at forty again.

                I have not been outside in some time. The torches by the door are still lit, which means I have been keeping them lit, which means I have been going out.""");
        // Built by concatenation instead of a text block so the formatting constants can be
        // spliced in; \n\n stands in for the blank-line paragraph breaks the other pages get from
        // their text blocks, and each scrambled word is followed by RESET.
        this.addPage(AlphaBook.JOURNAL, 13, "Day ??\n\nThe " + OBFUSCATED + "handwriting" + RESET + " is mine. I held it against the " + OBFUSCATED + "first page" + RESET + " and it is mine.\n\nIt is only better than it was. " + OBFUSCATED + "Steadier" + RESET + ". As though somebody has been " + OBFUSCATED + "practicing" + RESET + ".");
        // The trailing %s is a translation placeholder, so this last journal page expects one
        // argument when it is turned into a component; without it the signature line has nothing
        // to substitute.
        this.addPage(AlphaBook.JOURNAL, 14, """
                23 September 2010

                The name on the cover is mine. Go and look at it anyway.

                I do not remember writing this. Neither will you.

                Bring more torches than you think.

                - %s""");
    }
    /**
     * Torn pages are numbered from 1 again, which only works if TORN_PAGE.pageKey yields keys
     * different from JOURNAL's; a clash would make add throw during generation.
     */
    private void addTornPage() {
        this.addPage(AlphaBook.TORN_PAGE, 1, """
                - torn along the fold -

                ...and the cage in the middle of it turns whether I am watching or not. I sat with it a whole night to see whether it would stop. It did not stop.""");
        this.addPage(AlphaBook.TORN_PAGE, 2, """
                The room is mine. I know the joins. I lay cobble in the same wrong order every time, left before centre, and it is here in every wall of it.

                So I came down, and squared off a room, and went back up, and lost it.""");
        // The fold marker at the end mirrors the one that opens page 1, bracketing the three torn
        // pages as one fragment.
        this.addPage(AlphaBook.TORN_PAGE, 3, """
                If the frame is still burning, go back through it now, before you read the rest.

                The other side kept going the whole time I was down here. That is the part I cannot get past.

                - torn along the fold -""");
    }

    /**
     * The only path for book text: it maps a book and page number to a key through AlphaBook and
     * does no range or ordering checks, so gaps or repeated numbers pass through unnoticed until a
     * repeated key makes add throw.
     */
    private void addPage(AlphaBook book, int page, String text) {
        this.add(book.pageKey(page), text);
    }
}
