// Stand-in for Minecraft's CraftingBookCategory: only what cavegame calls.
package net.minecraft.world.item.crafting;

/**
 * Only MISC exists in this stub; Minecraft also has BUILDING, REDSTONE and EQUIPMENT.
 */
public enum CraftingBookCategory { MISC }
