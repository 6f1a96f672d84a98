/*
 * Checks two entity behaviours in the Alpha level: water pushing an item along its current, and
 * the step sound on a snow layer. Each helper lays a small scene at its own x on row Y, runs the
 * game, then returns what it measured.
 */
package com.cytevia.cavegame.world.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameFluids;
import com.cytevia.cavegame.registry.CaveGameItems;
import com.cytevia.cavegame.registry.CaveGameSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixin {@code world.entity.EntityMixin} and {@code EntityStepSoundMixin}. */
class EntityMixinTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    /**
     * Height of every scene; each helper lays its stone floor at Y - 1.
     */
    private static final int Y = 120;

    @Test
    void flowingWaterPushesEntitiesAlongItsCurrentInAlpha() {
        // One tick in level-7 flowing water must move the resting stick 0.004 blocks along x.
        assertEquals(0.004, drift(GAME.level(CaveGameIds.ALPHA_LEVEL), 3220), 1.0E-9);
    }

    @Test
    void stepsOnASnowLayerSoundLikeSnowInAlpha() {
        ServerPlayer walker = GAME.login("MixinWalker");
        assertEquals(CaveGameSounds.STEP_CLOTH.get(), stepSound(walker, GAME.level(CaveGameIds.ALPHA_LEVEL), 3230));
    }

    /**
     * A still source with a level-7 flowing cell east of it, both on stone; the stick starts at
     * rest in the middle of the flowing cell, so any x change after one tick comes from the
     * current.
     */
    private static double drift(ServerLevel level, int x) {
        BlockPos source = new BlockPos(x, Y, 0);
        level.setBlockAndUpdate(source.below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(source.east().below(), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(source, CaveGameBlocks.WATER.get().defaultBlockState());
        level.setBlockAndUpdate(source.east(), CaveGameFluids.FLOWING_WATER.get().getFlowing(7, false).createLegacyBlock());
        ItemEntity item = new ItemEntity(level, x + 1.5, Y, 0.5, new ItemStack(CaveGameItems.STICK.get()));
        item.setDeltaMovement(Vec3.ZERO);
        level.addFreshEntity(item);
        GAME.tick(1);
        // Discarding the item and clearing the water keeps later scenes unaffected; getX is read
        // afterwards and still holds the ticked position.
        item.discard();
        level.setBlockAndUpdate(source, Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(source.east(), Blocks.AIR.defaultBlockState());
        return item.getX() - (x + 1.5);
    }

    private static SoundEvent stepSound(ServerPlayer walker, ServerLevel level, int x) {
        BlockPos start = new BlockPos(x, Y, 0);
        // Stone under snow layers at z 0, 1 and 2 gives the walker a three-cell path.
        for (int z = 0; z < 3; z++) {
            level.setBlockAndUpdate(start.offset(0, -1, z), Blocks.STONE.defaultBlockState());
            level.setBlockAndUpdate(start.offset(0, 0, z), CaveGameBlocks.SNOW_LAYER.get().defaultBlockState());
        }
        walker.teleport(new TeleportTransition(level, Vec3.atBottomCenterOf(start), Vec3.ZERO, 0, 0, TeleportTransition.PLAY_PORTAL_SOUND));
        List<SoundEvent> heard = new ArrayList<>();
        // Installed after the teleport so the teleport's portal sound is not captured; only sound
        // packets sent during the moves below are kept.
        walker.connection = new ServerGamePacketListenerImpl() {
            @Override
            public void send(Packet<?> packet) {
                if (packet instanceof ClientboundSoundPacket sound) heard.add(sound.getSound().value());
            }
        };
        // Two one-block moves south, each pushing slightly down so the walker stays on the layer;
        // if no sound was sent, heard.get(0) throws and the test fails.
        walker.move(MoverType.SELF, new Vec3(0.0, -0.1, 1.0));
        walker.move(MoverType.SELF, new Vec3(0.0, -0.1, 1.0));
        return heard.get(0);
    }
}
