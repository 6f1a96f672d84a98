/*
 * Drives the client through key presses and block use to check which screens open. In the alpha
 * dimension, the inventory key gives the mod's inventory or creative screen, and F3+F4 opens its
 * game-mode switcher. The alpha inventory doll wears the armour in its slots, and chest, workbench
 * and furnace screens open over their menus and show progress. Helpers set the player on a stone
 * block, press keys on GAME.client and read blits from a rendered frame. Most of them end with
 * Escape so the next check starts with no screen open.
 */
package com.cytevia.cavegame.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.blockentity.AlphaFurnaceBlockEntity;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Blit;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.SubmitNodeStorage.ModelSubmit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaScreensTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel ALPHA = GAME.level(CaveGameIds.ALPHA_LEVEL);
    /**
     * Key codes passed to GAME.client.keyPress and keyRelease.
     */
    private static final int KEY_E = 69;
    private static final int KEY_ESCAPE = 256;
    private static final int KEY_F3 = 292;
    private static final int KEY_F4 = 293;

    /**
     * Puts stone at y 119 under x and teleports with zero rotation: to y 120 on that stone in the
     * alpha level, or to y 64 elsewhere. The game mode is set after the teleport, and one tick
     * lets both take effect.
     */
    private static ServerPlayer player(ServerLevel level, double x, GameType mode) {
        ServerPlayer player = GAME.login("Client Opener");
        level.setBlockAndUpdate(BlockPos.containing(x, 119, 0), Blocks.STONE.defaultBlockState());
        player.teleport(new TeleportTransition(level, new Vec3(x, level == ALPHA ? 120 : 64, 0.5), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        player.gameMode.changeGameModeForPlayer(mode);
        GAME.tick(1);
        return player;
    }

    /**
     * Presses and releases E, then ticks once so the screen can open, and captures it. It then
     * presses Escape, so the returned screen has already been closed. Each level uses its own x.
     */
    private static Screen pressInventoryKey(ServerLevel level, GameType mode) {
        player(level, level == ALPHA ? 3530.5 : 530.5, mode);
        GAME.client.keyPress(KEY_E);
        GAME.client.keyRelease(KEY_E);
        GAME.tick(1);
        Screen screen = GAME.client.screen;
        GAME.client.keyPress(KEY_ESCAPE);
        return screen;
    }

    /** The screen F3+F4 opened, after releasing both. */
    private static Screen pressF3F4() {
        GAME.client.keyPress(KEY_F3);
        GAME.client.keyPress(KEY_F4);
        Screen screen = GAME.client.screen;
        GAME.client.keyRelease(KEY_F4);
        GAME.client.keyRelease(KEY_F3);
        return screen;
    }

    /** Blits of the open screen of that type, then closes it. */
    private static List<Blit> blits(Class<?> type) {
        assertInstanceOf(type, GAME.client.screen);
        List<Blit> blits = GAME.client.renderFrame().submits.stream().filter(s -> s instanceof Blit).map(Blit.class::cast).toList();
        GAME.client.keyPress(KEY_ESCAPE);
        return blits;
    }

    /** Rows of the open chest screen, from its title-and-rows blit. */
    private static int chestRows() {
        return (blits(AlphaChestScreen.class).get(0).height() - 17) / 18;
    }

    /**
     * Uses an empty hand on the centre of the block's top face, which opens container blocks on
     * the server side.
     */
    private static void open(ServerPlayer player, BlockPos pos) {
        player.gameMode.useItemOn(player, player.level(), ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    @Test
    void theInventoryKeyOpensTheAlphaInventoryOrCatalogueInTheAlphaDimensionAndVanillasElsewhere() {
        // The same key gives the survival inventory or the creative screen in the alpha level,
        // depending on game mode, and the vanilla InventoryScreen in the overworld.
        assertInstanceOf(AlphaInventoryScreen.class, pressInventoryKey(ALPHA, GameType.SURVIVAL));
        assertInstanceOf(AlphaCreativeScreen.class, pressInventoryKey(ALPHA, GameType.CREATIVE));
        assertInstanceOf(InventoryScreen.class, pressInventoryKey(GAME.overworld(), GameType.SURVIVAL));
    }

    @Test
    void f3AndF4OpenTheAlphaGameModeSwitcherWhichSwitchesOnRelease() {
        ServerPlayer player = player(ALPHA, 3540.5, GameType.SURVIVAL);
        assertInstanceOf(AlphaGameModeSwitcherScreen.class, pressF3F4());
        // After both keys are released, no screen is left open, and the player has switched from
        // survival to creative.
        assertNull(GAME.client.screen);
        assertEquals(GameType.CREATIVE, player.gameMode.getGameModeForPlayer());
    }

    @Test
    void theAlphaInventoryDollWearsTheArmourOfItsSlots() {
        ServerPlayer player = player(ALPHA, 3550.5, GameType.SURVIVAL);
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(CaveGameItems.IRON_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(CaveGameItems.GOLDEN_LEGGINGS.get()));
        GAME.tick(1);
        // A vanilla InventoryScreen is requested, and the assertion below expects the client to
        // show the alpha inventory screen in its place.
        GAME.client.setScreen(new InventoryScreen(GAME.client.player));
        try {
            assertInstanceOf(AlphaInventoryScreen.class, GAME.client.screen);
            // Both armour textures must appear among the model submits, which shows the doll is
            // drawn wearing the chestplate and the leggings.
            assertTrue(GAME.client.renderFrame().submits.stream().filter(s -> s instanceof ModelSubmit).map(s -> ((ModelSubmit) s).renderType().texture()).toList()
                    .containsAll(List.of(CaveGameIds.rl("textures/entity/equipment/humanoid/iron.png"), CaveGameIds.rl("textures/entity/equipment/humanoid_leggings/golden.png"))));
        } finally {
            // Closing the screen and emptying the inventory in finally keeps the armour and the
            // screen from carrying into later tests, even when an assertion fails.
            GAME.client.keyPress(KEY_ESCAPE);
            player.getInventory().clearContent();
        }
    }

    @Test
    void containerScreensOpenOverTheirMenusAndShowTheirProgress() {
        ServerLevel level = GAME.overworld();
        ServerPlayer player = player(level, 540.5, GameType.SURVIVAL);
        // large and large.east() form two chests side by side along x; the workbench and the
        // furnace stand apart from them.
        BlockPos large = new BlockPos(540, 64, 3), workbench = new BlockPos(543, 64, 3), furnace = new BlockPos(540, 64, -2);
        for (BlockPos pos : List.of(large, large.east())) level.setBlockAndUpdate(pos, CaveGameBlocks.CHEST.get().defaultBlockState());
        level.setBlockAndUpdate(workbench, CaveGameBlocks.WORKBENCH.get().defaultBlockState());
        level.setBlockAndUpdate(furnace, CaveGameBlocks.FURNACE.get().defaultBlockState());
        try {
            open(player, large);
            // Two adjacent chests must open as one 6-row screen.
            assertEquals(6, chestRows());
            open(player, workbench);
            // The blits are not used; the call asserts the workbench screen type and then closes
            // it.
            blits(AlphaWorkbenchScreen.class);
            AlphaFurnaceBlockEntity oven = (AlphaFurnaceBlockEntity) level.getBlockEntity(furnace);
            // The furnace's input and fuel are set straight on the block entity before it is
            // opened.
            oven.setItem(AlphaFurnaceBlockEntity.SLOT_INPUT, new ItemStack(CaveGameBlocks.IRON_ORE.get()));
            oven.setItem(AlphaFurnaceBlockEntity.SLOT_FUEL, new ItemStack(CaveGameItems.COAL.get()));
            open(player, furnace);
            // Fifty ticks of smelting give a partly filled progress arrow.
            GAME.tick(50);
            List<Blit> progress = blits(AlphaFurnaceScreen.class);
            // A blit taken from u 176, v 1 with height 13 must be present.
            assertTrue(progress.stream().anyMatch(b -> b.u() == 176 && b.v() == 1 && b.height() == 13));
            // The arrow blit comes from u 176, v 14; integer arithmetic gives a width of 50 * 24 /
            // 200 + 1 = 6 + 1 = 7.
            assertTrue(progress.stream().anyMatch(b -> b.u() == 176 && b.v() == 14 && b.width() == 50 * 24 / 200 + 1));
        } finally {
            // All four block positions are cleared even if an assertion failed.
            for (BlockPos pos : List.of(large, large.east(), workbench, furnace)) level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        }
    }
}
