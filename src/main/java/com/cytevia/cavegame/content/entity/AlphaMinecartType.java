/*
 * Names three minecart variants and maps each to its minecart item, the block item it carries and
 * the block state of its cargo; the ordinal serves as a numeric id.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public enum AlphaMinecartType {
    EMPTY,
    CHEST,
    FURNACE;

    /**
     * Cached once, because values() returns a new array on each call.
     */
    private static final AlphaMinecartType[] BY_ID = values();

    public static AlphaMinecartType byId(int id) {
        // Negative or too-large ids fall back to EMPTY instead of throwing.
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : EMPTY;
    }

    public int id() {
        // Ids follow declaration order, which byId relies on, so reordering constants changes
        // every id after the change.
        return ordinal();
    }

    public Item item() {
        return switch (this) {
            case EMPTY -> CaveGameItems.MINECART.get();
            case CHEST -> CaveGameItems.CHEST_MINECART.get();
            case FURNACE -> CaveGameItems.FURNACE_MINECART.get();
        };
    }

    public @Nullable Item carriedBlockItem() {
        return switch (this) {
            // EMPTY carries no block item, so callers must handle null.
            case EMPTY -> null;
            case CHEST -> CaveGameItems.CHEST.get();
            case FURNACE -> CaveGameItems.FURNACE.get();
        };
    }

    public BlockState carriedBlockState() {
        return switch (this) {
            // EMPTY yields air rather than null.
            case EMPTY -> Blocks.AIR.defaultBlockState();
            case CHEST -> CaveGameBlocks.CHEST.get().defaultBlockState();
            case FURNACE -> CaveGameBlocks.FURNACE.get().defaultBlockState();
        };
    }
}
