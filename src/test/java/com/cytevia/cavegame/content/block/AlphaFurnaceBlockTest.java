/*
 * Checks the furnace block, its block entity and its menu in the shared overworld. The first test
 * places a furnace through a player and opens it with an empty-hand use. It then fills slots by
 * shift-clicking from the hotbar and follows one smelt from lighting to collecting the ingot. The
 * furnace helper skips the player entirely: it sets the block and writes iron ore and a chosen
 * fuel straight into the block entity, so the other tests can read burn and cook values after
 * ticking.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.content.menu.AlphaFurnaceMenu;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaFurnaceBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    /**
     * Assumes the block entity at pos is an AlphaFurnaceBlockEntity once the furnace block is set.
     * The cast fails otherwise.
     */
    private static AlphaFurnaceBlockEntity furnace(BlockPos pos, Item fuel) {
        LEVEL.setBlockAndUpdate(pos, CaveGameBlocks.FURNACE.get().defaultBlockState());
        AlphaFurnaceBlockEntity furnace = (AlphaFurnaceBlockEntity) LEVEL.getBlockEntity(pos);
        furnace.setItem(AlphaFurnaceBlockEntity.SLOT_INPUT, new ItemStack(CaveGameItems.IRON_ORE.get()));
        furnace.setItem(AlphaFurnaceBlockEntity.SLOT_FUEL, new ItemStack(fuel));
        return furnace;
    }

    @Test
    void aFurnaceOpensSmeltsOreOnCoalAndLightsUp() {
        BlockPos pos = new BlockPos(212, 64, 20);
        ServerPlayer player = GAME.login("Chest Smelter");
        player.snapTo(212.5, 64, 22.5, 0.0F, 0.0F);
        ItemStack furnaceItem = new ItemStack(CaveGameItems.FURNACE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, furnaceItem);
        // The hit targets the block below pos on its top face, so the furnace item is placed at
        // pos.
        player.gameMode.useItemOn(player, LEVEL, furnaceItem, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos.below(), false));
        player.gameMode.useItemOn(player, LEVEL, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        AlphaFurnaceMenu menu = (AlphaFurnaceMenu) player.containerMenu;
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.IRON_ORE.get()));
        // With 3 furnace slots followed by 27 main-inventory slots, menu slot 30 is the first
        // hotbar slot. That is inventory slot 0, which was just filled. The quick move sends the
        // ore into the input slot.
        menu.clicked(3 + 27, 0, ClickType.QUICK_MOVE, player);
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.COBBLESTONE.get()));
        menu.clicked(3 + 27, 0, ClickType.QUICK_MOVE, player);
        // Cobblestone is not taken as fuel, so the fuel slot stays empty after its shift-click.
        assertTrue(menu.slots.get(AlphaFurnaceBlockEntity.SLOT_FUEL).getItem().isEmpty());
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.COAL.get()));
        menu.clicked(3 + 27, 0, ClickType.QUICK_MOVE, player);

        GAME.tick(1);
        assertTrue(LEVEL.getBlockState(pos).getValue(AlphaFurnaceBlock.LIT));
        // Block light directly above the lit furnace must be 12.
        assertEquals(12, LEVEL.getBrightness(LightLayer.BLOCK, pos.above()));
        // Coal gives a burn duration of 1600.
        assertEquals(1600, menu.burnDuration());
        // Together with the single tick above, this adds up to COOK_DURATION ticks in total.
        GAME.tick(AlphaFurnaceBlockEntity.COOK_DURATION - 1);
        assertTrue(menu.slots.get(AlphaFurnaceBlockEntity.SLOT_RESULT).getItem().is(CaveGameItems.IRON_INGOT.get()));
        // The first pickup takes the ingot onto the cursor. The second click on the now-empty slot
        // leaves it carried.
        menu.clicked(AlphaFurnaceBlockEntity.SLOT_RESULT, 0, ClickType.PICKUP, player);
        menu.clicked(AlphaFurnaceBlockEntity.SLOT_RESULT, 0, ClickType.PICKUP, player);
        assertTrue(menu.slots.get(AlphaFurnaceBlockEntity.SLOT_RESULT).getItem().isEmpty());
        assertTrue(menu.getCarried().is(CaveGameItems.IRON_INGOT.get()));
    }

    @Test
    void fuelsBurnForTheirAlphaTimes() {
        List<Item> fuels = List.of(CaveGameItems.PLANKS.get(), CaveGameItems.IRON_INGOT.get());
        // Planks burn for 300 ticks. An iron ingot gives 0, so it does not count as fuel.
        List<Integer> times = List.of(300, 0);
        for (int i = 0; i < fuels.size(); i++) {
            // Each fuel gets its own furnace at x 214 + i, so the two do not interfere.
            AlphaFurnaceBlockEntity furnace = furnace(new BlockPos(214 + i, 64, 20), fuels.get(i));
            GAME.tick(1);
            assertEquals(times.get(i), furnace.getBurnDuration());
        }
    }

    @Test
    void aStickCannotFinishASmeltAndTheFurnaceGoesDark() {
        BlockPos pos = new BlockPos(219, 64, 20);
        AlphaFurnaceBlockEntity furnace = furnace(pos, CaveGameItems.STICK.get());
        // After 101 ticks the stick's burn has run out before the cook finished. The furnace is
        // unlit, cook time has fallen back to 0, and no result has been made.
        GAME.tick(101);
        assertFalse(LEVEL.getBlockState(pos).getValue(AlphaFurnaceBlock.LIT));
        assertEquals(0, furnace.getCookTime());
        assertTrue(furnace.getItem(AlphaFurnaceBlockEntity.SLOT_RESULT).isEmpty());
    }
}
