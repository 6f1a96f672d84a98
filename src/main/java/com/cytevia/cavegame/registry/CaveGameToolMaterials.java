/*
 * Defines five tool tiers as constants. Each one passes the following to ToolMaterial, in this
 * order: the block tag its tools cannot correctly mine, durability, mining speed, attack damage
 * bonus, enchantment value, and repair item tag.
 */
package com.cytevia.cavegame.registry;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ToolMaterial;

public final class CaveGameToolMaterials {

    public static final ToolMaterial WOOD = new ToolMaterial(
            BlockTags.INCORRECT_FOR_WOODEN_TOOL,
            32,
            2.0f,
            0.0f,
            1,
            ItemTags.WOODEN_TOOL_MATERIALS
    );

    public static final ToolMaterial STONE = new ToolMaterial(
            BlockTags.INCORRECT_FOR_STONE_TOOL,
            64,
            4.0f,
            1.0f,
            1,
            ItemTags.STONE_TOOL_MATERIALS
    );

    public static final ToolMaterial IRON = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,
            128,
            6.0f,
            2.0f,
            1,
            ItemTags.IRON_TOOL_MATERIALS
    );

    public static final ToolMaterial DIAMOND = new ToolMaterial(
            BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1024,
            8.0f,
            3.0f,
            1,
            ItemTags.DIAMOND_TOOL_MATERIALS
    );

    /**
     * Gold has the same durability, speed, damage bonus and enchantment value as WOOD; only its
     * two tags differ.
     */
    public static final ToolMaterial GOLD = new ToolMaterial(
            BlockTags.INCORRECT_FOR_GOLD_TOOL,
            32,
            2.0f,
            0.0f,
            1,
            ItemTags.GOLD_TOOL_MATERIALS
    );

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private CaveGameToolMaterials() {
    }
}
