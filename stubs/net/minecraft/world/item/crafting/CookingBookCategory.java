// Stand-in for Minecraft's CookingBookCategory: only what cavegame calls.
package net.minecraft.world.item.crafting;

/**
 * Only MISC exists in this stub; Minecraft also defines FOOD and BLOCKS.
 */
public enum CookingBookCategory { MISC }
