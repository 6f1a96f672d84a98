package com.cytevia.cavegame.content.blockentity;

import net.minecraft.world.inventory.ContainerData;

/**
 * Exposes the furnace's burn and cook progress to its menu.
 */
public final class AlphaFurnaceData implements ContainerData {

    /** Ticks until the current fuel runs out. */
    public static final int INDEX_BURN_TIME = 0;
    /** Total burn time granted by the current fuel. */
    public static final int INDEX_BURN_DURATION = 1;
    /** Ticks of smelting progress on the current item. */
    public static final int INDEX_COOK_TIME = 2;
    /**
     * Must equal the number of INDEX_ constants, because menu syncing only walks getCount() slots.
     */
    public static final int SIZE = 3;

    private final AlphaFurnaceBlockEntity furnace;

    public AlphaFurnaceData(AlphaFurnaceBlockEntity furnace) {
        this.furnace = furnace;
    }

    @Override
    public int get(int index) {
        // Unknown indices read as 0 and writes to them are ignored, so a bad index never throws.
        return switch (index) {
            case INDEX_BURN_TIME -> this.furnace.getBurnTime();
            case INDEX_BURN_DURATION -> this.furnace.getBurnDuration();
            case INDEX_COOK_TIME -> this.furnace.getCookTime();
            default -> 0;
        };
    }

    @Override
    public void set(int index, int value) {
        switch (index) {
            // Writes go straight into the furnace's fields.
            case INDEX_BURN_TIME -> this.furnace.setBurnTime(value);
            case INDEX_BURN_DURATION -> this.furnace.setBurnDuration(value);
            case INDEX_COOK_TIME -> this.furnace.setCookTime(value);
            default -> {
            }
        }
    }

    @Override
    public int getCount() {
        return SIZE;
    }
}
