/*
 * Runs a three-slot furnace on the server. serverTick burns fuel from the fuel slot while the
 * input can be smelted, advances cookTime while burning, and moves one assembled recipe result
 * into the result slot every COOK_DURATION ticks. canSmelt and smeltItem both look the input up
 * through recipeFor in the ALPHA_SMELTING recipe type, and burnTimeOf maps fuel items to fixed
 * tick counts. burnTime, burnDuration and cookTime reach the menu through AlphaFurnaceData. Only
 * burnTime and cookTime are saved; burnDuration is recomputed from the fuel slot on load.
 */
package com.cytevia.cavegame.content.blockentity;

import com.cytevia.cavegame.content.block.AlphaFurnaceBlock;
import com.cytevia.cavegame.content.menu.AlphaFurnaceMenu;
import com.cytevia.cavegame.registry.CaveGameBlockEntities;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.registry.CaveGameRecipeTypes;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class AlphaFurnaceBlockEntity extends BaseContainerBlockEntity {
    // --- Layout -----------------------------------------------------------

    // Slot indices.
    public static final int SLOT_INPUT = 0;
    /**
     * The fuel slot is read by burnTimeOf both when new fuel is lit and when saved data is loaded.
     */
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;
    public static final int SLOT_COUNT = 3;

    // --- Cook rules -------------------------------------------------------

    /** Alpha cooks in a fixed 10 seconds regardless of the recipe. */
    public static final int COOK_DURATION = 200;

    /**
     * 300 ticks covers 1.5 cook cycles; the unfinished half carries on only if new fuel lights on
     * the tick burnTime reaches 0, otherwise cookTime resets.
     */
    private static final int WOOD_BURN_TIME = 300;          // planks / logs / furnishing blocks
    private static final int STICK_BURN_TIME = 100;
    /**
     * 1600 / 200 gives eight items per coal.
     */
    private static final int COAL_BURN_TIME = 1600;
    /**
     * 20000 / 200 is 100 cook cycles, more than one 64-item input stack needs.
     */
    private static final int LAVA_BUCKET_BURN_TIME = 20000; // Alpha bucket; smelts a full stack
    /**
     * Zero means not fuel: serverTick then leaves burnTime at 0 and does not consume the stack.
     */
    private static final int NO_BURN_TIME = 0;
    private static final int ALPHA_MAX_STACK_SIZE = 64;         // smelt results stack to 64

    // --- Persistence keys -------------------------------------------------

    private static final String BURN_TIME_TAG = "BurnTime";
    private static final String COOK_TIME_TAG = "CookTime";

    /**
     * setItems and loadAdditional replace this list object, so nothing should keep a reference to
     * it across those calls.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Created once and handed to every menu opened here, so the menu reads live values through the
     * getters below.
     */
    private final AlphaFurnaceData dataAccess = new AlphaFurnaceData(this);

    private int burnTime;      // ticks of fuel remaining
    /**
     * The tick logic never reads this back; it only reaches the menu through AlphaFurnaceData.
     */
    private int burnDuration;  // burn time granted by the fuel currently burning
    private int cookTime;      // ticks of smelting progress on the current item

    public AlphaFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(CaveGameBlockEntities.FURNACE.get(), pos, state);
    }

    // --- Ticking ------------------------------------------------------------

    /**
     * Server tick: burns fuel while there is something to smelt and finishes
     * an item after {@link #COOK_DURATION} ticks of burning.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, AlphaFurnaceBlockEntity furnace) {
        // Client ticks do nothing, since the recipe lookup needs the server's recipe manager.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        // Captured before the decrement so the LIT check at the end sees a change on the very tick
        // fuel runs out or lights.
        boolean wasBurning = furnace.burnTime > 0;
        boolean changed = false;

        // Fuel keeps burning down even when there is nothing to smelt; it is only relit when there
        // is.
        if (furnace.burnTime > 0) {
            furnace.burnTime--;
        }

        // New fuel is only taken once the previous burn has fully expired, and only if the input
        // can be smelted into the result slot.
        if (furnace.burnTime == 0 && furnace.canSmelt(serverLevel)) {
            furnace.burnDuration = burnTimeOf(furnace.items.get(SLOT_FUEL));
            furnace.burnTime = furnace.burnDuration;
            // A non-fuel item yields 0, leaving burnTime at 0 and the stack untouched.
            if (furnace.burnTime > 0) {
                changed = true;
                ItemStack fuel = furnace.items.get(SLOT_FUEL);
                if (!fuel.isEmpty()) {
                    fuel.shrink(1);
                    if (fuel.isEmpty()) {
                        furnace.items.set(SLOT_FUEL, ItemStack.EMPTY);
                    }
                }
            }
        }

        // Example: coal lit with 1600 ticks drives eight full 200-tick cycles before the next fuel
        // is needed.
        if (furnace.burnTime > 0 && furnace.canSmelt(serverLevel)) {
            furnace.cookTime++;
            // cookTime is reset to 0 here and on every gap, so it climbs from 1 to 200 and
            // completes once per cycle.
            if (furnace.cookTime == COOK_DURATION) {
                furnace.cookTime = 0;
                furnace.smeltItem(serverLevel);
                changed = true;
            }
        } else {
            // Any gap in cooking (fuel out, or output slot blocked)
            // resets progress instead of holding it.
            furnace.cookTime = 0;
        }

        // Only a change in burning state touches the block state, so there is no block update
        // every tick.
        if (wasBurning != furnace.burnTime > 0) {
            changed = true;
            serverLevel.setBlock(pos, state.setValue(AlphaFurnaceBlock.LIT, furnace.burnTime > 0), Block.UPDATE_ALL);
        }
        // Ticks that only count burnTime or cookTime do not mark the entity changed.
        if (changed) {
            furnace.setChanged();
        }
    }

    // --- Data sync ----------------------------------------------------------

    public ContainerData getDataAccess() {
        return dataAccess;
    }

    public int getBurnTime() {
        return burnTime;
    }

    /**
     * Called from AlphaFurnaceData.set; no range check is made on any of these setters.
     */
    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    public int getBurnDuration() {
        return burnDuration;
    }

    public void setBurnDuration(int burnDuration) {
        this.burnDuration = burnDuration;
    }

    public int getCookTime() {
        return cookTime;
    }

    public void setCookTime(int cookTime) {
        this.cookTime = cookTime;
    }

    // --- Smelting logic -----------------------------------------------------

    private Optional<RecipeHolder<SmeltingRecipe>> recipeFor(ServerLevel level, ItemStack input) {
        // Empty input skips the recipe manager entirely.
        if (input.isEmpty()) {
            return Optional.empty();
        }
        // Only recipes of the ALPHA_SMELTING type match, and any cooking time they carry is not
        // used; serverTick always uses COOK_DURATION.
        return level.getServer().getRecipeManager()
                .getRecipeFor(CaveGameRecipeTypes.ALPHA_SMELTING.get(), new SingleRecipeInput(input), level);
    }

    private boolean canSmelt(ServerLevel level) {
        ItemStack input = items.get(SLOT_INPUT);
        Optional<RecipeHolder<SmeltingRecipe>> recipe = recipeFor(level, input);
        if (recipe.isEmpty()) {
            return false;
        }
        // The result is assembled only to compare it with the result slot; nothing is moved here.
        ItemStack result = recipe.get().value().assemble(new SingleRecipeInput(input));
        ItemStack current = items.get(SLOT_RESULT);
        if (current.isEmpty()) {
            return true;
        }
        // isSameItem compares the item type only, not components.
        if (!ItemStack.isSameItem(current, result)) {
            return false;
        }
        // Results stack to at most 64, and never past the item's own max stack size.
        return current.getCount() < ALPHA_MAX_STACK_SIZE && current.getCount() < current.getMaxStackSize();
    }

    private void smeltItem(ServerLevel level) {
        // Re-checking canSmelt makes the call do nothing when the output is full or the input is
        // gone, and guarantees orElseThrow below finds a recipe.
        if (!canSmelt(level)) {
            return;
        }
        ItemStack input = items.get(SLOT_INPUT);
        ItemStack result = recipeFor(level, input).orElseThrow().value().assemble(new SingleRecipeInput(input));
        ItemStack current = items.get(SLOT_RESULT);
        if (current.isEmpty()) {
            items.set(SLOT_RESULT, result.copy());
        } else {
            // grow adds the full recipe count to the existing stack.
            current.grow(result.getCount());
        }
        // One input item is consumed per result, whatever the result count.
        input.shrink(1);
        if (input.isEmpty()) {
            items.set(SLOT_INPUT, ItemStack.EMPTY);
        }
    }

    // --- Fuel ----------------------------------------------------------------

    /** Burn time for an item, or {@link #NO_BURN_TIME} if it is not fuel. */
    public static int burnTimeOf(ItemStack stack) {
        if (stack.isEmpty()) {
            return NO_BURN_TIME;
        }
        if (isWoodMaterial(stack)) {
            return WOOD_BURN_TIME;
        }
        if (stack.is(CaveGameItems.STICK.get())) {
            return STICK_BURN_TIME;
        }
        if (stack.is(CaveGameItems.COAL.get())) {
            return COAL_BURN_TIME;
        }
        if (stack.is(CaveGameItems.LAVA_BUCKET.get())) {
            return LAVA_BUCKET_BURN_TIME;
        }
        return NO_BURN_TIME;
    }

    /** Wood blocks all burn for the same Alpha time. */
    private static boolean isWoodMaterial(ItemStack stack) {
        // Each listed block is compared by its item form; any other item falls through to the
        // checks after this one.
        return stack.is(CaveGameBlocks.PLANKS.get().asItem())
                || stack.is(CaveGameBlocks.LOG.get().asItem())
                || stack.is(CaveGameBlocks.BOOKSHELF.get().asItem())
                || stack.is(CaveGameBlocks.WOOD_STAIRS.get().asItem())
                || stack.is(CaveGameBlocks.CHEST.get().asItem())
                || stack.is(CaveGameBlocks.WORKBENCH.get().asItem())
                || stack.is(CaveGameBlocks.JUKEBOX.get().asItem())
                || stack.is(CaveGameBlocks.FENCE.get().asItem());
    }

    // --- Container boilerplate ------------------------------------------------

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.cavegame.furnace");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // The menu gets this container itself plus dataAccess, so slot edits and progress values
        // both go straight to this entity.
        return new AlphaFurnaceMenu(containerId, inventory, this, this.dataAccess);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Starting from a fresh empty list means slots absent from the saved data come back empty.
        this.items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(input, this.items);
        // Missing keys default to 0, so a blank save loads as an unlit, idle furnace.
        this.burnTime = input.getShortOr(BURN_TIME_TAG, (short) 0);
        this.cookTime = input.getShortOr(COOK_TIME_TAG, (short) 0);
        // The burn duration is not saved, so derive it from whatever fuel
        // is sitting in the slot.
        this.burnDuration = burnTimeOf(this.items.get(SLOT_FUEL));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        ContainerHelper.saveAllItems(output, this.items);
        // A short holds up to 32767, enough for the largest burn time of 20000.
        output.putShort(BURN_TIME_TAG, (short) this.burnTime);
        output.putShort(COOK_TIME_TAG, (short) this.cookTime);
    }
}
