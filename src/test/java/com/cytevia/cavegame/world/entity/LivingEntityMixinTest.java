/*
 * Checks living-entity behaviour tied to the Alpha level: pigs climbing out of fluid at a ledge,
 * riders steering a boat, the player's swing timing against zombies that never swing there, and
 * the HUD after damage. Helpers build each scene at its own x on row Y and return the measured
 * value. moveTo places a player at a cell centre facing yaw 0.
 */
package com.cytevia.cavegame.world.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.entity.AlphaBoat;
import com.cytevia.cavegame.content.entity.AlphaPig;
import com.cytevia.cavegame.content.entity.AlphaZombie;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixins {@code world.entity.LivingEntityMixin}, {@code LivingEntitySwingMixin} and {@code LivingEntityAccessor}. */
class LivingEntityMixinTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final int Y = 120;
    /**
     * A float literal widened to double, about 0.30000001; the 1.0E-9 tolerance would reject a
     * plain 0.3, so the climb speed must come out as float 0.3.
     */
    private static final double LEDGE_ESCAPE = 0.3F;

    @Test
    void swimmersAtALedgeClimbOutOfWaterAndLavaInAlpha() {
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        // The water and lava scenes sit 5 blocks apart so they do not touch.
        assertEquals(LEDGE_ESCAPE, climb(alpha, CaveGameBlocks.WATER.get(), 3240), 1.0E-9);
        assertEquals(LEDGE_ESCAPE, climb(alpha, CaveGameBlocks.LAVA.get(), 3245), 1.0E-9);
    }

    @Test
    void ridersSteerWithTheirInputInAlpha() {
        ServerPlayer rider = GAME.login("MixinRider");
        assertTrue(rideForward(rider, GAME.level(CaveGameIds.ALPHA_LEVEL), 3250) > 0.0);
    }

    @Test
    void playersRestartAnEightTickSwingAndOtherEntitiesNeverSwingInAlpha() {
        ServerPlayer player = GAME.login("MixinSwinger");
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        moveTo(player, alpha, 3260);
        player.swing(InteractionHand.MAIN_HAND);
        GAME.tick(2);
        // A second swing 2 ticks in restarts the swing and sets swingTime to -1.
        player.swing(InteractionHand.MAIN_HAND);
        assertEquals(-1, player.swingTime);
        // After the restart the swing is still running 8 ticks later and is over on the ninth.
        GAME.tick(8);
        assertTrue(player.swinging);
        GAME.tick(1);
        assertFalse(player.swinging);
        assertFalse(swings(alpha));
        // The same zombie call does swing in the overworld, so the suppression applies only in
        // Alpha.
        assertTrue(swings(GAME.overworld()));
    }

    @Test
    void theAlphaHudHighlightsTheHealthJustLost() {
        ServerPlayer player = GAME.login("MixinHurt");
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        moveTo(player, alpha, 3270);
        GAME.tick(1);
        // Fall damage of 4 after one tick in Alpha, then one more tick before the frame is
        // rendered.
        player.hurtServer(alpha, alpha.damageSources().fall(), 4.0F);
        GAME.tick(1);
        // Counts the blits in one rendered frame that sample the texture at u 70, v 0; exactly ten
        // are expected.
        assertEquals(10, GAME.client.renderFrame().submits.stream()
                .filter(submit -> submit instanceof GuiGraphicsExtractor.Blit blit && blit.u() == 70 && blit.v() == 0).count());
    }

    /**
     * A fluid cell over stone, with a stone wall to the east and air above. The pig starts in the
     * cell moving east at 0.3, so within one tick it presses against the wall, and its vertical
     * speed is returned.
     */
    private static double climb(ServerLevel level, Block fluid, int x) {
        BlockPos pos = new BlockPos(x, Y, 0);
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pos.east(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(pos.above(), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(pos, fluid.defaultBlockState());
        AlphaPig pig = CaveGameEntities.PIG.get().create(level, EntitySpawnReason.SPAWNER);
        pig.setPos(x + 0.5, Y + 0.5, 0.5);
        pig.setDeltaMovement(0.3, 0.0, 0.0);
        level.addFreshEntity(pig);
        GAME.tick(1);
        pig.discard();
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        return pig.getDeltaMovement().y;
    }

    private static double rideForward(ServerPlayer rider, ServerLevel level, int x) {
        BlockPos pos = new BlockPos(x, Y, 0);
        // Eight stone blocks along z form the ground ahead of the boat.
        for (int z = 0; z < 8; z++) level.setBlockAndUpdate(pos.offset(0, -1, z), Blocks.STONE.defaultBlockState());
        moveTo(rider, level, x);
        AlphaBoat boat = CaveGameEntities.BOAT.get().create(level, EntitySpawnReason.SPAWNER);
        boat.setPos(Vec3.atBottomCenterOf(pos));
        level.addFreshEntity(boat);
        rider.startRiding(boat);
        // The first Input flag is forward; held for 5 ticks, it must move the boat toward positive
        // z, the direction yaw 0 faces.
        rider.setLastClientInput(new Input(true, false, false, false, false, false, false));
        GAME.tick(5);
        rider.stopRiding();
        boat.discard();
        return boat.getZ() - (pos.getZ() + 0.5);
    }

    private static boolean swings(ServerLevel level) {
        // The zombie is created but never added to the level; only its swinging flag right after
        // swing is read.
        AlphaZombie zombie = CaveGameEntities.ZOMBIE.get().create(level, EntitySpawnReason.SPAWNER);
        zombie.swing(InteractionHand.MAIN_HAND);
        return zombie.swinging;
    }

    private static void moveTo(ServerPlayer player, ServerLevel level, int x) {
        player.teleport(new TeleportTransition(level, new Vec3(x + 0.5, Y, 0.5), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
    }
}
