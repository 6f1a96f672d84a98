/*
 * Checks that holding the attack key in the Alpha level makes the client start a swing every fifth
 * tick. swingTicks teleports the player, closes any screen and holds attack for TICKS ticks. It
 * records each tick on which the swinging flag is set.
 */
package com.cytevia.cavegame.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cytevia.cavegame.CaveGameIds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixin {@code client.MinecraftMixin}. */
class MinecraftMixinTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    /**
     * Eleven ticks, 0 to 10, fit exactly three swings five ticks apart.
     */
    private static final int TICKS = 11;

    @Test
    void holdingAttackInAlphaRepeatsItEveryFiveTicksWithoutMiningSwings() {
        ServerPlayer player = GAME.login("MixinHolder");
        assertEquals(List.of(0, 5, 10), swingTicks(player, GAME.level(CaveGameIds.ALPHA_LEVEL), 3290));
    }

    /** The client ticks, while the attack key is held, on which the player's arm starts a swing. */
    private static List<Integer> swingTicks(ServerPlayer player, ServerLevel level, int x) {
        player.teleport(new TeleportTransition(level, new Vec3(x + 0.5, 120, 0.5), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        GAME.tick(1);
        // Closes any open screen so the held key acts on the game.
        GAME.client.setScreen(null);
        LocalPlayer local = GAME.client.player;
        // Cleared before the key goes down, so a swing left over from the teleport is not counted
        // at tick 0.
        local.swinging = false;
        List<Integer> swings = new ArrayList<>();
        GAME.client.options.keyAttack.setDown(true);
        for (int tick = 0; tick < TICKS; tick++) {
            GAME.tick(1);
            if (local.swinging) swings.add(tick);
            // Reset each tick so only swings that start on that tick are recorded.
            local.swinging = false;
        }
        // Releases attack so the key is not left held.
        GAME.client.options.keyAttack.setDown(false);
        return swings;
    }
}
