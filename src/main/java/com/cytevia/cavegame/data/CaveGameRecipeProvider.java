/*
 * Generates the cave game's crafting and smelting recipe data during data generation. The data
 * generator creates the nested Runner, whose createRecipeProvider builds this provider around a
 * registry lookup and a RecipeOutput; the framework then calls buildRecipes. buildRecipes makes
 * one helper call per recipe: shapedAlpha, smeltingAlpha, or storageBlock, which calls both
 * shapedAlpha and shapelessAlpha. Each helper wraps its inputs in one of the Alpha recipe types,
 * names it through recipeKey, and hands it to the inherited output field. The name string passed
 * in is therefore the only thing that keeps recipe ids apart.
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.crafting.AlphaShapedRecipe;
import com.cytevia.cavegame.content.crafting.AlphaShapelessRecipe;
import com.cytevia.cavegame.content.crafting.AlphaSmeltingRecipe;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.ShapedRecipePattern;
import net.minecraft.world.level.ItemLike;

/**
 * Alpha recipe set, emitted as our custom recipe types. Output counts use
 * explicit {@link net.minecraft.world.item.ItemStackTemplate} entries.
 *
 * IDs are built through {@link CaveGameIds#rl(String)}.
 */
public class CaveGameRecipeProvider extends RecipeProvider {

    /**
     * Shared by every recipe this provider emits, so changing it changes all of them at once.
     */
    private static final Recipe.CommonInfo COMMON_INFO = new Recipe.CommonInfo(true);
    /**
     * All shaped and shapeless recipes here go into the MISC crafting book category with the same
     * group argument. A recipe that needs a different category needs its own instance.
     */
    private static final CraftingRecipe.CraftingBookInfo BOOK_INFO =
            new CraftingRecipe.CraftingBookInfo(CraftingBookCategory.MISC, "");
    /**
     * Cooking counterpart of BOOK_INFO, used only by smeltingAlpha, so every smelting recipe
     * shares the MISC cooking category.
     */
    private static final AbstractCookingRecipe.CookingBookInfo COOKING_BOOK_INFO =
            new AbstractCookingRecipe.CookingBookInfo(CookingBookCategory.MISC, "");
    /**
     * Each smelting recipe turns one input into exactly this many outputs. This is the only count
     * smeltingAlpha uses, whereas shaped recipes get their counts per call.
     */
    private static final int SMELTING_RESULT_COUNT = 1;
    /**
     * Output of the rail recipe below. Six iron ingots and one stick give 16 rails per craft,
     * about 2.67 rails per ingot.
     */
    private static final int RAIL_RECIPE_COUNT = 16;

    /**
     * Protected, so within this file only Runner.createRecipeProvider constructs it. The output
     * given here becomes the inherited field that every helper writes to.
     */
    protected CaveGameRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        super(registries, output);
    }

    /**
     * Called by the RecipeProvider framework after construction. Each call below registers one
     * recipe, except storageBlock, which registers two. The string argument becomes the recipe id,
     * so it must be unique across the whole method or two recipes share one key. The get() lookups
     * run here, at generation time, not when the class loads.
     */
    @Override
    protected void buildRecipes() {
        // === Raw materials ===
        shapedAlpha("planks", CaveGameBlocks.PLANKS.get(), 4, Map.of(
                '#', Ingredient.of(CaveGameBlocks.LOG.get())
        ), "#");
        // Chains with the planks recipe: one log gives 4 planks, and two stacked planks give 4
        // sticks. One log therefore yields 8 sticks after two crafts.
        shapedAlpha("stick", CaveGameItems.STICK.get(), 4, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "#", "#");
        shapedAlpha("workbench", CaveGameBlocks.WORKBENCH.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "##", "##");

        // === Building blocks ===
        shapedAlpha("chest", CaveGameBlocks.CHEST.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "###", "# #", "###");
        // Three cobblestone in one row give 3 slabs, one slab per block.
        shapedAlpha("slab", CaveGameBlocks.SLAB.get(), 3, Map.of(
                '#', Ingredient.of(CaveGameBlocks.COBBLESTONE.get())
        ), "###");
        shapedAlpha("snow_block", CaveGameBlocks.SNOW_BLOCK.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.SNOWBALL.get())
        ), "##", "##");
        shapedAlpha("clay", CaveGameBlocks.CLAY.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.CLAY_BALL.get())
        ), "##", "##");
        shapedAlpha("brick", CaveGameBlocks.BRICK.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.BRICK_ITEM.get())
        ), "##", "##");
        // A full 3x3 of string, nine strings per wool block.
        shapedAlpha("wool", CaveGameBlocks.WOOL.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.STRING.get())
        ), "###", "###", "###");
        // Two symbols in an alternating 3x3: five gunpowder on the corners and centre, four sand
        // on the edges. Map.of rejects a repeated key character, so each symbol appears once in
        // the map.
        shapedAlpha("tnt", CaveGameBlocks.TNT.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GUNPOWDER.get()),
                '#', Ingredient.of(CaveGameBlocks.SAND.get())
        ), "X#X", "#X#", "X#X");
        // Six planks fill the top and bottom rows and three books the middle, giving one
        // bookshelf.
        shapedAlpha("bookshelf", CaveGameBlocks.BOOKSHELF.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                'X', Ingredient.of(CaveGameItems.BOOK.get())
        ), "###", "XXX", "###");

        // === Lighting / redstone ===
        shapedAlpha("torch", CaveGameBlocks.TORCH.get(), 4, Map.of(
                'X', Ingredient.of(CaveGameItems.COAL.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#");
        // Same stick-over-material layout as the torch, but it gives one output and has
        // cobblestone under the stick.
        shapedAlpha("lever", CaveGameBlocks.LEVER.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.STICK.get()),
                '#', Ingredient.of(CaveGameBlocks.COBBLESTONE.get())
        ), "X", "#");
        // Redstone in place of the torch's coal, and a single output instead of 4.
        shapedAlpha("redstone_torch", CaveGameBlocks.REDSTONE_TORCH.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.REDSTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#");
        shapedAlpha("button", CaveGameBlocks.BUTTON.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.STONE.get())
        ), "#", "#");
        // Both pressure plates use a single row of three; only the material differs, stone versus
        // planks.
        shapedAlpha("stone_pressure_plate", CaveGameBlocks.STONE_PRESSURE_PLATE.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.STONE.get())
        ), "###");
        shapedAlpha("wooden_pressure_plate", CaveGameBlocks.WOODEN_PRESSURE_PLATE.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "###");

        // === Items ===
        shapedAlpha("paper", CaveGameItems.PAPER.get(), 3, Map.of(
                '#', Ingredient.of(CaveGameItems.REED.get())
        ), "###");
        // Three reeds give 3 paper, and a book takes three paper in a column, so one book costs
        // three reeds.
        shapedAlpha("book", CaveGameItems.BOOK.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.PAPER.get())
        ), "#", "#", "#");
        // Six planks in a 2x3 block give one door; iron_door below is the same shape with iron
        // ingots.
        shapedAlpha("wooden_door", CaveGameItems.WOODEN_DOOR.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "##", "##", "##");
        shapedAlpha("iron_door", CaveGameItems.IRON_DOOR.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.IRON_INGOT.get())
        ), "##", "##", "##");
        // Seven sticks, with the centre of the first and last rows left empty, give one ladder.
        shapedAlpha("ladder", CaveGameBlocks.LADDER.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "# #", "###", "# #");
        // Six sticks in two rows give 2 fences.
        shapedAlpha("fence", CaveGameBlocks.FENCE.get(), 2, Map.of(
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "###", "###");
        // Trailing spaces keep every row three characters wide, forming a staircase of six planks
        // that yields 4 stairs. The cobblestone version below uses the same shape.
        shapedAlpha("wood_stairs", CaveGameBlocks.WOOD_STAIRS.get(), 4, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "#  ", "## ", "###");
        shapedAlpha("cobblestone_stairs", CaveGameBlocks.COBBLESTONE_STAIRS.get(), 4, Map.of(
                '#', Ingredient.of(CaveGameBlocks.COBBLESTONE.get())
        ), "#  ", "## ", "###");
        // === Tools ===
        shapedAlpha("wooden_pickaxe", CaveGameItems.WOODEN_PICKAXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XXX", " # ", " # ");
        // Tools keep one shape per kind across wood, stone, iron, diamond and gold, with X as the
        // material and # as the stick. A shovel is one material over two sticks in one column.
        shapedAlpha("wooden_shovel", CaveGameItems.WOODEN_SHOVEL.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#", "#");
        // Axe: three material and two sticks in a 2x3 area. The leading space in the last row
        // keeps the stick column under the material.
        shapedAlpha("wooden_axe", CaveGameItems.WOODEN_AXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", "X#", " #");
        // A hoe differs from the axe only by the blank where the axe has its third material.
        shapedAlpha("wooden_hoe", CaveGameItems.WOODEN_HOE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", " #", " #");
        // Sword: two material over one stick in a single column.
        shapedAlpha("wooden_sword", CaveGameItems.WOODEN_SWORD.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "X", "#");
        // Stone tools take cobblestone, not STONE, as their material.
        shapedAlpha("stone_pickaxe", CaveGameItems.STONE_PICKAXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.COBBLESTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XXX", " # ", " # ");
        shapedAlpha("stone_shovel", CaveGameItems.STONE_SHOVEL.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.COBBLESTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#", "#");
        shapedAlpha("stone_axe", CaveGameItems.STONE_AXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.COBBLESTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", "X#", " #");
        shapedAlpha("stone_hoe", CaveGameItems.STONE_HOE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.COBBLESTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", " #", " #");
        shapedAlpha("stone_sword", CaveGameItems.STONE_SWORD.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameBlocks.COBBLESTONE.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "X", "#");
        shapedAlpha("iron_pickaxe", CaveGameItems.IRON_PICKAXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XXX", " # ", " # ");
        shapedAlpha("iron_shovel", CaveGameItems.IRON_SHOVEL.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#", "#");
        shapedAlpha("iron_axe", CaveGameItems.IRON_AXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", "X#", " #");
        shapedAlpha("iron_hoe", CaveGameItems.IRON_HOE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", " #", " #");
        shapedAlpha("iron_sword", CaveGameItems.IRON_SWORD.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "X", "#");
        shapedAlpha("diamond_pickaxe", CaveGameItems.DIAMOND_PICKAXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.DIAMOND.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XXX", " # ", " # ");
        shapedAlpha("diamond_shovel", CaveGameItems.DIAMOND_SHOVEL.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.DIAMOND.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#", "#");
        shapedAlpha("diamond_axe", CaveGameItems.DIAMOND_AXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.DIAMOND.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", "X#", " #");
        shapedAlpha("diamond_hoe", CaveGameItems.DIAMOND_HOE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.DIAMOND.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", " #", " #");
        shapedAlpha("diamond_sword", CaveGameItems.DIAMOND_SWORD.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.DIAMOND.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "X", "#");
        // Gold tools read GOLD_INGOT as X, while their outputs are named golden_*.
        shapedAlpha("golden_pickaxe", CaveGameItems.GOLDEN_PICKAXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GOLD_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XXX", " # ", " # ");
        shapedAlpha("golden_shovel", CaveGameItems.GOLDEN_SHOVEL.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GOLD_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "#", "#");
        shapedAlpha("golden_axe", CaveGameItems.GOLDEN_AXE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GOLD_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", "X#", " #");
        shapedAlpha("golden_hoe", CaveGameItems.GOLDEN_HOE.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GOLD_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "XX", " #", " #");
        shapedAlpha("golden_sword", CaveGameItems.GOLDEN_SWORD.get(), 1, Map.of(
                'X', Ingredient.of(CaveGameItems.GOLD_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X", "X", "#");
        // Three ingots in a V give one bucket.
        shapedAlpha("bucket", CaveGameItems.BUCKET.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.IRON_INGOT.get())
        ), "# #", " # ");
        // A and B sit on a diagonal in a 2x2 pattern: one iron ingot and one flint.
        shapedAlpha("flint_and_steel", CaveGameItems.FLINT_AND_STEEL.get(), 1, Map.of(
                'A', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                'B', Ingredient.of(CaveGameItems.FLINT.get())
        ), "A ", " B");

        // Armor (chainmail is crafted from fire).
        shapedAlpha("chainmail_helmet", CaveGameItems.CHAINMAIL_HELMET.get(), 1,
                Map.of('X', Ingredient.of(CaveGameBlocks.FIRE.get())), "XXX", "X X");
        // Every armor material shares four shapes: a helmet takes five pieces, a chestplate eight,
        // leggings seven and boots four.
        shapedAlpha("chainmail_chestplate", CaveGameItems.CHAINMAIL_CHESTPLATE.get(), 1,
                Map.of('X', Ingredient.of(CaveGameBlocks.FIRE.get())), "X X", "XXX", "XXX");
        shapedAlpha("chainmail_leggings", CaveGameItems.CHAINMAIL_LEGGINGS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameBlocks.FIRE.get())), "XXX", "X X", "X X");
        shapedAlpha("chainmail_boots", CaveGameItems.CHAINMAIL_BOOTS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameBlocks.FIRE.get())), "X X", "X X");
        // Leather armor repeats the four shapes with LEATHER as X.
        shapedAlpha("leather_helmet", CaveGameItems.LEATHER_HELMET.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.LEATHER.get())), "XXX", "X X");
        shapedAlpha("leather_chestplate", CaveGameItems.LEATHER_CHESTPLATE.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.LEATHER.get())), "X X", "XXX", "XXX");
        shapedAlpha("leather_leggings", CaveGameItems.LEATHER_LEGGINGS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.LEATHER.get())), "XXX", "X X", "X X");
        shapedAlpha("leather_boots", CaveGameItems.LEATHER_BOOTS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.LEATHER.get())), "X X", "X X");
        shapedAlpha("iron_helmet", CaveGameItems.IRON_HELMET.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.IRON_INGOT.get())), "XXX", "X X");
        shapedAlpha("iron_chestplate", CaveGameItems.IRON_CHESTPLATE.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.IRON_INGOT.get())), "X X", "XXX", "XXX");
        shapedAlpha("iron_leggings", CaveGameItems.IRON_LEGGINGS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.IRON_INGOT.get())), "XXX", "X X", "X X");
        shapedAlpha("iron_boots", CaveGameItems.IRON_BOOTS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.IRON_INGOT.get())), "X X", "X X");
        shapedAlpha("diamond_helmet", CaveGameItems.DIAMOND_HELMET.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.DIAMOND.get())), "XXX", "X X");
        shapedAlpha("diamond_chestplate", CaveGameItems.DIAMOND_CHESTPLATE.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.DIAMOND.get())), "X X", "XXX", "XXX");
        shapedAlpha("diamond_leggings", CaveGameItems.DIAMOND_LEGGINGS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.DIAMOND.get())), "XXX", "X X", "X X");
        shapedAlpha("diamond_boots", CaveGameItems.DIAMOND_BOOTS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.DIAMOND.get())), "X X", "X X");
        shapedAlpha("golden_helmet", CaveGameItems.GOLDEN_HELMET.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.GOLD_INGOT.get())), "XXX", "X X");
        shapedAlpha("golden_chestplate", CaveGameItems.GOLDEN_CHESTPLATE.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.GOLD_INGOT.get())), "X X", "XXX", "XXX");
        shapedAlpha("golden_leggings", CaveGameItems.GOLDEN_LEGGINGS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.GOLD_INGOT.get())), "XXX", "X X", "X X");
        shapedAlpha("golden_boots", CaveGameItems.GOLDEN_BOOTS.get(), 1,
                Map.of('X', Ingredient.of(CaveGameItems.GOLD_INGOT.get())), "X X", "X X");

        // Three planks in the same V as the bucket give 4 bowls.
        shapedAlpha("bowl", CaveGameItems.BOWL.get(), 4, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "# #", " # ");
        // Red mushroom over brown mushroom over a bowl, in one column.
        shapedAlpha("mushroom_stew", CaveGameItems.MUSHROOM_STEW.get(), 1, Map.of(
                'Y', Ingredient.of(CaveGameBlocks.RED_MUSHROOM.get()),
                'X', Ingredient.of(CaveGameBlocks.BROWN_MUSHROOM.get()),
                '#', Ingredient.of(CaveGameItems.BOWL.get())
        ), "Y", "X", "#");
        // Same ingredients with the two mushrooms swapped. It gets its own name so both orders
        // craft stew without colliding on one recipe id.
        shapedAlpha("mushroom_stew_inverted", CaveGameItems.MUSHROOM_STEW.get(), 1, Map.of(
                'Y', Ingredient.of(CaveGameBlocks.BROWN_MUSHROOM.get()),
                'X', Ingredient.of(CaveGameBlocks.RED_MUSHROOM.get()),
                '#', Ingredient.of(CaveGameItems.BOWL.get())
        ), "Y", "X", "#");
        // Three wheat in a row give one bread.
        shapedAlpha("bread", CaveGameItems.BREAD.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.WHEAT.get())
        ), "###");
        // Flint over stick over feather, a 1x3 column, gives 4 arrows.
        shapedAlpha("arrow", CaveGameItems.ARROW.get(), 4, Map.of(
                'X', Ingredient.of(CaveGameItems.FLINT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get()),
                'Y', Ingredient.of(CaveGameItems.FEATHER.get())
        ), "X", "#", "Y");

        // === 1:9 storage conversions (pack the mineral, unpack it back) ===
        storageBlock("gold_block", CaveGameBlocks.GOLD_BLOCK.get(),
                "gold_ingot_from_gold_block", CaveGameItems.GOLD_INGOT.get());
        // storageBlock registers two ids per call, so both blockName and unpackName must be unique
        // within this method.
        storageBlock("iron_block", CaveGameBlocks.IRON_BLOCK.get(),
                "iron_ingot_from_iron_block", CaveGameItems.IRON_INGOT.get());
        storageBlock("diamond_block", CaveGameBlocks.DIAMOND_BLOCK.get(),
                "diamond_from_diamond_block", CaveGameItems.DIAMOND.get());

        // Eight cobblestone around an empty centre, the same ring the chest uses with planks.
        shapedAlpha("furnace", CaveGameBlocks.FURNACE.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.COBBLESTONE.get())
        ), "###", "# #", "###");
        // One diamond in the centre of eight planks.
        shapedAlpha("jukebox", CaveGameBlocks.JUKEBOX.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                'X', Ingredient.of(CaveGameItems.DIAMOND.get())
        ), "###", "#X#", "###");

        // Six planks over a centred stick give one sign.
        shapedAlpha("sign", CaveGameItems.SIGN.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get()),
                'X', Ingredient.of(CaveGameItems.STICK.get())
        ), "###", "###", " X ");

        // === Rail + minecarts ===
        shapedAlpha("rail", CaveGameBlocks.RAIL.get(), RAIL_RECIPE_COUNT, Map.of(
                'X', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                '#', Ingredient.of(CaveGameItems.STICK.get())
        ), "X X", "X#X", "X X");
        // Five ingots in a U give one minecart, which the two recipes below combine with a chest
        // or a furnace.
        shapedAlpha("minecart", CaveGameItems.MINECART.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.IRON_INGOT.get())
        ), "# #", "###");
        // A chest placed directly above a minecart gives a chest minecart; the furnace variant
        // below uses the same two-row column.
        shapedAlpha("chest_minecart", CaveGameItems.CHEST_MINECART.get(), 1, Map.of(
                'A', Ingredient.of(CaveGameBlocks.CHEST.get()),
                'B', Ingredient.of(CaveGameItems.MINECART.get())
        ), "A", "B");
        shapedAlpha("furnace_minecart", CaveGameItems.FURNACE_MINECART.get(), 1, Map.of(
                'A', Ingredient.of(CaveGameBlocks.FURNACE.get()),
                'B', Ingredient.of(CaveGameItems.MINECART.get())
        ), "A", "B");

        // === Misc ===
        shapedAlpha("boat", CaveGameItems.BOAT.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameBlocks.PLANKS.get())
        ), "# #", "###");
        // Eight sticks framing one wool block give a painting.
        shapedAlpha("painting", CaveGameItems.PAINTING.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.STICK.get()),
                'X', Ingredient.of(CaveGameBlocks.WOOL.get())
        ), "###", "#X#", "###");
        // Four ingots around one redstone, with the corners left blank.
        shapedAlpha("compass", CaveGameItems.COMPASS.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.IRON_INGOT.get()),
                'X', Ingredient.of(CaveGameItems.REDSTONE.get())
        ), " # ", "#X#", " # ");
        // Three sticks along the diagonal and two string down the right column, with every row
        // padded to width three.
        shapedAlpha("fishing_rod", CaveGameItems.FISHING_ROD.get(), 1, Map.of(
                '#', Ingredient.of(CaveGameItems.STICK.get()),
                'X', Ingredient.of(CaveGameItems.STRING.get())
        ), "  #", " #X", "# X");

        // Every smelting recipe goes through smeltingAlpha, so each gives one output with the same
        // experience and cook time. The _from_smelting suffix keeps these ids apart from crafting
        // ids such as diamond_from_diamond_block.
        smeltingAlpha("iron_ingot_from_smelting", CaveGameBlocks.IRON_ORE.get(), CaveGameItems.IRON_INGOT.get());
        smeltingAlpha("gold_ingot_from_smelting", CaveGameBlocks.GOLD_ORE.get(), CaveGameItems.GOLD_INGOT.get());
        smeltingAlpha("diamond_from_smelting", CaveGameBlocks.DIAMOND_ORE.get(), CaveGameItems.DIAMOND.get());
        smeltingAlpha("glass_from_smelting", CaveGameBlocks.SAND.get(), CaveGameBlocks.GLASS.get());
        smeltingAlpha("cooked_porkchop_from_smelting", CaveGameItems.PORKCHOP.get(), CaveGameItems.COOKED_PORKCHOP.get());
        // Cobblestone smelts back to STONE, the input of the button and stone pressure plate
        // recipes.
        smeltingAlpha("stone_from_smelting", CaveGameBlocks.COBBLESTONE.get(), CaveGameBlocks.STONE.get());
        // Clay balls smelt to BRICK_ITEM, and four of those craft the brick block above.
        smeltingAlpha("brick_from_smelting", CaveGameItems.CLAY_BALL.get(), CaveGameItems.BRICK_ITEM.get());
    }

    /**
     * Builds one furnace recipe from a single input item: the ingredient matches only that item,
     * and the result is SMELTING_RESULT_COUNT of the result's item. Experience and cook time come
     * from constants on AlphaSmeltingRecipe, so no call can vary them.
     */
    private void smeltingAlpha(String name, ItemLike ingredient, ItemLike result) {
        AlphaSmeltingRecipe recipe = new AlphaSmeltingRecipe(
                COMMON_INFO,
                COOKING_BOOK_INFO,
                Ingredient.of(ingredient),
                new ItemStackTemplate(result.asItem(), SMELTING_RESULT_COUNT),
                AlphaSmeltingRecipe.ALPHA_EXPERIENCE, AlphaSmeltingRecipe.ALPHA_COOK_TIME
        );
        // Writes the recipe under the id from recipeKey. Passing null as the third argument
        // attaches no advancement to the recipe.
        output.accept(recipeKey(name), recipe, null);
    }

    /**
     * Builds one shaped recipe. pattern lists the grid rows from top to bottom, and a space marks
     * an empty slot. Every other character needs an entry in key, and ShapedRecipePattern.of
     * builds the grid from the two. count sets the size of the single result stack, for example 4
     * torches from one coal and one stick.
     */
    private void shapedAlpha(String name, ItemLike result, int count, Map<Character, Ingredient> key, String... pattern) {
        // result.asItem() takes the Item behind a block or an item, so blocks such as PLANKS can
        // be passed directly as results.
        AlphaShapedRecipe recipe = new AlphaShapedRecipe(
                COMMON_INFO,
                BOOK_INFO,
                ShapedRecipePattern.of(key, pattern),
                new ItemStackTemplate(result.asItem(), count)
        );
        output.accept(recipeKey(name), recipe, null);
    }

    /**
     * Builds one shapeless recipe whose ingredients may sit in any slots. In this file it is
     * reached only through storageBlock, with a one-element list.
     */
    private void shapelessAlpha(String name, ItemLike result, int count, List<Ingredient> ingredients) {
        AlphaShapelessRecipe recipe = new AlphaShapelessRecipe(
                COMMON_INFO,
                BOOK_INFO,
                new ItemStackTemplate(result.asItem(), count),
                ingredients
        );
        // Uses the same id scheme and the same null third argument as the other two helpers.
        output.accept(recipeKey(name), recipe, null);
    }

    /** 3x3 pack of the ingot into the block, plus a shapeless unpack back into 9 ingots. */
    private void storageBlock(String blockName, ItemLike block, String unpackName, ItemLike ingot) {
        // Nine ingots fill the 3x3 grid for one block.
        shapedAlpha(blockName, block, 1, Map.of('#', Ingredient.of(ingot)), "###", "###", "###");
        // Reverse of the line above: one block gives 9 ingots, so packing and unpacking lose
        // nothing (9 -> 1 -> 9).
        shapelessAlpha(unpackName, ingot, 9, List.of(Ingredient.of(block)));
    }

    /**
     * Turns a recipe name into a key in the recipe registry, with the id built by CaveGameIds.rl.
     * Equal names give equal keys, which is why every name in buildRecipes must differ.
     */
    private static ResourceKey<Recipe<?>> recipeKey(String name) {
        return ResourceKey.create(
                Registries.RECIPE,
                CaveGameIds.rl(name)
        );
    }

    /**
     * Entry point for data generation. The runner gets the pack output and an asynchronously
     * supplied registry lookup, and asks createRecipeProvider for the provider that writes the
     * recipes.
     */
    public static class Runner extends RecipeProvider.Runner {
        public Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) {
            super(packOutput, registries);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            // Builds a new provider for each call, bound to the lookup and output that the runner
            // supplies.
            return new CaveGameRecipeProvider(registries, output);
        }

        @Override
        public String getName() {
            // Display name the data generator reports for this provider.
            return "Cave Game Recipes";
        }
    }
}
