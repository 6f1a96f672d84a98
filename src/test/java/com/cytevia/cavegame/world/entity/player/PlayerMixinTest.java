/*
 * Checks that in the Alpha level two player attacks on consecutive ticks each deal the full attack
 * damage attribute. It presses the client's attack key against a fresh pig on each tick.
 */
package com.cytevia.cavegame.world.entity.player;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.entity.AlphaPig;
import com.cytevia.cavegame.registry.CaveGameEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixin {@code world.entity.player.PlayerMixin}. */
class PlayerMixinTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final int Y = 120;

    @Test
    void alphaAttacksInARowEachDealTheAttackDamage() {
        ServerPlayer player = GAME.login("MixinFighter");
        float damage = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        assertArrayEquals(new float[] {damage, damage}, attackTwice(player, GAME.level(CaveGameIds.ALPHA_LEVEL), 3280));
    }

    /** What two pigs lose to the player's attacks on consecutive ticks. */
    private static float[] attackTwice(ServerPlayer player, ServerLevel level, int x) {
        player.teleport(new TeleportTransition(level, new Vec3(x + 0.5, Y, 0.5), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        // One tick after the teleport lets the move finish; closing any screen lets the attack key
        // reach the game.
        GAME.tick(1);
        GAME.client.setScreen(null);
        float[] lost = new float[2];
        for (int i = 0; i < lost.length; i++) {
            AlphaPig pig = CaveGameEntities.PIG.get().create(level, EntitySpawnReason.SPAWNER);
            pig.setPos(x + 1.5, Y, 0.5);
            level.addFreshEntity(pig);
            // Aims the client at this pig so the pressed key attacks it.
            GAME.client.hitResult = new EntityHitResult(pig);
            GAME.client.options.keyAttack.setDown(true);
            GAME.tick(1);
            GAME.client.options.keyAttack.setDown(false);
            // Damage dealt is max health minus current health; each pig is fresh, so earlier hits
            // do not count.
            lost[i] = pig.getMaxHealth() - pig.getHealth();
            pig.discard();
        }
        // Cleared so no later client tick aims at a discarded pig.
        GAME.client.hitResult = null;
        return lost;
    }
}
