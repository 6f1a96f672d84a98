/*
 * Generates the block tag files for the "cavegame" namespace. It places the mod's blocks in
 * vanilla behaviour tags (snow, climbable, fire, rails), in the mod's own portal frame tag, and in
 * the tool tags. The mineable tags decide which tool type counts as correct for a block. The tool
 * tier tags then raise the minimum tool material for some of those blocks. The data generator
 * calls addTags once and writes each tag that was filled through tag(...).
 */
package com.cytevia.cavegame.data;

import com.cytevia.cavegame.CaveGameTags;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class CaveGameBlockTagsProvider extends BlockTagsProvider {
    public CaveGameBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // The namespace string is the same mod id used by CaveGameDataGen's event subscriber and
        // by the other providers in this package.
        super(output, lookupProvider, "cavegame");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Each .get() resolves the registered block held by the deferred entry, so the tag stores
        // the actual block rather than a name.
        tag(BlockTags.SNOW).add(CaveGameBlocks.SNOW_LAYER.get());
        // Both the vanilla mossy cobblestone and the mod's own copy go into the frame tag, so code
        // that checks this tag accepts either block.
        tag(CaveGameTags.PORTAL_FRAME).add(Blocks.MOSSY_COBBLESTONE).add(CaveGameBlocks.MOSSY_COBBLESTONE.get());
        tag(BlockTags.CLIMBABLE).add(CaveGameBlocks.LADDER.get());
        tag(BlockTags.FIRE).add(CaveGameBlocks.FIRE.get());
        tag(BlockTags.RAILS).add(CaveGameBlocks.RAIL.get());
        // Being in this tag makes a pickaxe the correct tool for the block. Tier limits are added
        // separately by the NEEDS_* tags below, so a block listed only here can be mined by a
        // pickaxe of any material.
        tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                CaveGameBlocks.STONE.get(),
                CaveGameBlocks.COBBLESTONE.get(),
                CaveGameBlocks.BEDROCK.get(),
                CaveGameBlocks.GOLD_ORE.get(),
                CaveGameBlocks.IRON_ORE.get(),
                CaveGameBlocks.COAL_ORE.get(),
                CaveGameBlocks.MOSSY_COBBLESTONE.get(),
                CaveGameBlocks.DIAMOND_ORE.get(),
                CaveGameBlocks.REDSTONE_ORE.get(),
                CaveGameBlocks.GOLD_BLOCK.get(),
                CaveGameBlocks.IRON_BLOCK.get(),
                CaveGameBlocks.DIAMOND_BLOCK.get(),
                CaveGameBlocks.DOUBLE_SLAB.get(),
                CaveGameBlocks.SLAB.get(),
                CaveGameBlocks.BRICK.get(),
                CaveGameBlocks.OBSIDIAN.get(),
                CaveGameBlocks.COBBLESTONE_STAIRS.get(),
                CaveGameBlocks.MOB_SPAWNER.get(),
                CaveGameBlocks.IRON_DOOR.get(),
                CaveGameBlocks.FURNACE.get(),
                CaveGameBlocks.STONE_PRESSURE_PLATE.get(),
                CaveGameBlocks.WOODEN_PRESSURE_PLATE.get()
        );
        // SNOW_LAYER also appears in BlockTags.SNOW above; the two tags are independent, so the
        // layer both counts as snow and is dug with a shovel.
        tag(BlockTags.MINEABLE_WITH_SHOVEL).add(
                CaveGameBlocks.GRASS.get(),
                CaveGameBlocks.DIRT.get(),
                CaveGameBlocks.SAND.get(),
                CaveGameBlocks.GRAVEL.get(),
                CaveGameBlocks.CLAY.get(),
                CaveGameBlocks.SNOW_LAYER.get(),
                CaveGameBlocks.SNOW_BLOCK.get()
        );
        // The chest and log are mined with an axe like the plank-based blocks.
        tag(BlockTags.MINEABLE_WITH_AXE).add(
                CaveGameBlocks.PLANKS.get(),
                CaveGameBlocks.BOOKSHELF.get(),
                CaveGameBlocks.LOG.get(),
                CaveGameBlocks.CHEST.get()
        );
        // These tier tags combine with the mineable tags. Iron ore is in MINEABLE_WITH_PICKAXE and
        // NEEDS_STONE_TOOL, so a wooden pickaxe is below the required tier while a stone pickaxe
        // meets it.
        tag(BlockTags.NEEDS_STONE_TOOL).add(
                CaveGameBlocks.IRON_ORE.get(),
                CaveGameBlocks.IRON_BLOCK.get()
        );
        // With this tag a stone pickaxe no longer meets the requirement for gold, diamond or
        // redstone ore; an iron or better pickaxe is needed.
        tag(BlockTags.NEEDS_IRON_TOOL).add(
                CaveGameBlocks.GOLD_ORE.get(),
                CaveGameBlocks.GOLD_BLOCK.get(),
                CaveGameBlocks.DIAMOND_ORE.get(),
                CaveGameBlocks.DIAMOND_BLOCK.get(),
                CaveGameBlocks.REDSTONE_ORE.get()
        );
        // Obsidian is the only block requiring the diamond tier; it is also in the pickaxe list
        // above, so a diamond pickaxe is the correct tool.
        tag(BlockTags.NEEDS_DIAMOND_TOOL).add(CaveGameBlocks.OBSIDIAN.get());
    }
}
