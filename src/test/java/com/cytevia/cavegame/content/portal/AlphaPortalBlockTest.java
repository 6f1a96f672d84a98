/*
 * Checks the mod's portal in a running game. Frames of mossy cobblestone are lit with fire or with
 * flint and steel, and then the test counts the portal blocks inside or watches items and a player
 * cross between the overworld and the Alpha level. frame and portals share one layout: a 4 by 5
 * ring around a 2 by 3 inside whose lower west cell is the given position, so a lit closed frame
 * yields 6 portal blocks. Each test builds at its own x so frames in the shared levels stay apart.
 */
package com.cytevia.cavegame.content.portal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaPortalBlockTest {
    /**
     * Started once when the class initializes; every test here shares its levels and ticks.
     */
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel OVERWORLD = GAME.overworld();

    /** An upright frame 4 wide and 5 high along x around an empty inside whose lower west block is {@code inside}. */
    private static void frame(ServerLevel level, BlockPos inside, Block block) {
        // x runs from -1 to 2 and y from -1 to 3, giving four columns by five rows; the outer ring
        // becomes the frame and the 2 by 3 inside is set to air, which also clears anything
        // already there.
        for (int x = -1; x <= 2; x++) {
            for (int y = -1; y <= 3; y++) {
                boolean edge = x == -1 || x == 2 || y == -1 || y == 3;
                level.setBlockAndUpdate(inside.offset(x, y, 0), (edge ? block : Blocks.AIR).defaultBlockState());
            }
        }
    }

    private static int portals(ServerLevel level, BlockPos inside) {
        int count = 0;
        for (int x = 0; x <= 1; x++) {
            for (int y = 0; y <= 2; y++) {
                count += level.getBlockState(inside.offset(x, y, 0)).is(CaveGameBlocks.PORTAL.get()) ? 1 : 0;
            }
        }
        return count;
    }

    private static void strike(ServerPlayer player, BlockPos frameBlock, ItemStack flintAndSteel) {
        player.setItemInHand(InteractionHand.MAIN_HAND, flintAndSteel);
        // Clicks the top face of frameBlock at its centre with the stack in the main hand, aiming
        // at the air cell above it.
        player.gameMode.useItemOn(player, player.level(), flintAndSteel, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(frameBlock), Direction.UP, frameBlock, false));
    }

    @Test
    void fireLightsAClosedFrameOnlyAndABrokenFrameEmpties() {
        BlockPos open = new BlockPos(286, 65, 50);
        frame(OVERWORLD, open, Blocks.MOSSY_COBBLESTONE);
        // open.above(3) is the top ring block over the west inside column, so this opens a gap in
        // the frame before the fire goes in.
        OVERWORLD.setBlockAndUpdate(open.above(3), Blocks.AIR.defaultBlockState());
        OVERWORLD.setBlockAndUpdate(open, CaveGameBlocks.FIRE.get().defaultBlockState());
        assertEquals(0, portals(OVERWORLD, open));

        BlockPos closed = new BlockPos(291, 65, 50);
        frame(OVERWORLD, closed, Blocks.MOSSY_COBBLESTONE);
        OVERWORLD.setBlockAndUpdate(closed, CaveGameBlocks.FIRE.get().defaultBlockState());
        assertEquals(6, portals(OVERWORLD, closed));
        // closed.west().above() is the west side post at y offset 1; a player breaking it must
        // empty all six portal cells.
        GAME.login("Portal Builder").gameMode.destroyBlock(closed.west().above());
        assertEquals(0, portals(OVERWORLD, closed));
    }

    @Test
    void itemsThrownIntoAPortalArriveInTheAlphaLevel() {
        BlockPos inside = new BlockPos(296, 65, 50);
        frame(OVERWORLD, inside, Blocks.MOSSY_COBBLESTONE);
        OVERWORLD.setBlockAndUpdate(inside, CaveGameBlocks.FIRE.get().defaultBlockState());
        ItemStack sticks = new ItemStack(CaveGameItems.STICK.get(), 3);
        OVERWORLD.addFreshEntity(new ItemEntity(OVERWORLD, inside.getX() + 0.5, inside.getY(), inside.getZ() + 0.5, sticks));
        GAME.tick(5);
        // Sums stick counts in the Alpha level within 16 blocks sideways and 128 up and down of
        // the same coordinates, so all 3 must have crossed, whether merged or split.
        assertEquals(3, GAME.level(CaveGameIds.ALPHA_LEVEL).getEntitiesOfClass(ItemEntity.class, new AABB(inside).inflate(16.0, 128.0, 16.0)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.STICK.get())).mapToInt(item -> item.getItem().getCount()).sum());
    }

    @Test
    void standingInAPortalTakesAPlayerAcrossAndBack() {
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        BlockPos inside = new BlockPos(2700, 101, 50);
        frame(alpha, inside, CaveGameBlocks.MOSSY_COBBLESTONE.get());
        ServerPlayer player = GAME.login("Portal Walker");
        player.teleport(new TeleportTransition(alpha, Vec3.atBottomCenterOf(inside), Vec3.ZERO, 0.0F, 0.0F, TeleportTransition.PLAY_PORTAL_SOUND));
        // inside.below() is the bottom frame block under the lower west cell.
        strike(player, inside.below(), new ItemStack(CaveGameItems.FLINT_AND_STEEL.get()));
        // After 90 ticks in the portal the player must be in the overworld and standing in portal,
        // so a linked portal was made there.
        GAME.tick(90);
        assertEquals(Level.OVERWORLD, player.level().dimension());
        BlockPos built = player.blockPosition();
        assertTrue(OVERWORLD.getBlockState(built).is(CaveGameBlocks.PORTAL.get()));

        // Stepping 3 blocks south for 20 ticks and back in makes the return start from a new
        // entry.
        player.snapTo(built.getX() + 0.5, built.getY(), built.getZ() + 3.5, 0.0F, 0.0F);
        GAME.tick(20);
        player.snapTo(built.getX() + 0.5, built.getY(), built.getZ() + 0.5, 0.0F, 0.0F);
        GAME.tick(90);
        assertEquals(alpha, player.level());
        // The return must land on the exact starting cell, so the Alpha frame is found again.
        assertEquals(inside, player.blockPosition());

        player.snapTo(inside.getX() + 0.5, inside.getY(), inside.getZ() + 3.5, 0.0F, 0.0F);
        GAME.tick(20);
        player.snapTo(inside.getX() + 0.5, inside.getY(), inside.getZ() + 0.5, 0.0F, 0.0F);
        GAME.tick(90);
        assertEquals(built, player.blockPosition());
    }
}
