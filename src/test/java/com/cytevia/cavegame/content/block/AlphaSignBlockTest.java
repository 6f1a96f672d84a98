/*
 * Exercises sign placement, editing and dropping through the server player's item use and the
 * modded payload handler. scribe logs in a player 2.5 blocks south of a target block, and
 * placeSign uses a sign from the main hand on one face of a block. One test checks that only the
 * placer can write to a sign, that lines are cut to 15 characters and padded to four, and that a
 * second edit is ignored. The other test checks which faces accept a sign, and that signs drop
 * when their supporting block is broken.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.blockentity.AlphaSignBlockEntity;
import com.cytevia.cavegame.network.ServerboundUpdateAlphaSignPayload;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

class AlphaSignBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    private static ServerPlayer scribe(String name, BlockPos near) {
        ServerPlayer player = GAME.login(name);
        // Puts the player half a block into the target column in x and 2.5 blocks south of it, at
        // height 64 with yaw 0.
        player.snapTo(near.getX() + 0.5, 64, near.getZ() + 2.5, 0.0F, 0.0F);
        return player;
    }

    private static void placeSign(ServerPlayer player, BlockPos against, Direction face) {
        ItemStack sign = new ItemStack(CaveGameItems.SIGN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, sign);
        // The hit aims at the centre of the target block on the given face, so the sign goes into
        // the neighbouring cell on that side.
        player.gameMode.useItemOn(player, LEVEL, sign, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(against), face, against, false));
    }

    @Test
    void aPlacedSignIsEditedOnceByItsPlacer() {
        BlockPos ground = new BlockPos(252, 63, 30);
        ServerPlayer player = scribe("Chest Scribe", ground);
        // Clearing the screen first lets the following assert show that placing the sign opened an
        // editing screen.
        GAME.client.setScreen(null);
        placeSign(player, ground, Direction.UP);
        assertNotNull(GAME.client.screen);
        AlphaSignBlockEntity sign = (AlphaSignBlockEntity) LEVEL.getBlockEntity(ground.above());
        // A standing sign placed by a player where scribe stands gets rotation 8.
        assertEquals(8, LEVEL.getBlockState(ground.above()).getValue(AlphaStandingSignBlock.ROTATION));

        // An edit sent by a different player is dropped, so all four lines stay empty.
        NetworkRegistry.handleModdedPayload(new ServerboundUpdateAlphaSignPayload(ground.above(),
                List.of("Hello", "a line longer than fifteen")), scribe("Chest Forger", ground));
        assertEquals(List.of("", "", "", ""), sign.getLines());
        NetworkRegistry.handleModdedPayload(new ServerboundUpdateAlphaSignPayload(ground.above(),
                List.of("Hello", "a line longer than fifteen")), player);
        // The placer's edit is kept. The second line is cut to its first 15 characters, and the
        // two missing lines are filled with empty strings.
        assertEquals(List.of("Hello", "a line longer t", "", ""), sign.getLines());
        // A second edit from the placer is ignored, so each sign is written only once.
        NetworkRegistry.handleModdedPayload(new ServerboundUpdateAlphaSignPayload(ground.above(), List.of("Again")), player);
        assertEquals("Hello", sign.getLine(0));
        // Resets the client screen so later tests start without the editor open.
        GAME.client.setScreen(null);
    }

    @Test
    void signsDropWhenTheBlockHoldingThemGoes() {
        BlockPos post = new BlockPos(256, 65, 30);
        LEVEL.setBlockAndUpdate(post, Blocks.STONE.defaultBlockState());
        ServerPlayer player = scribe("Chest Scribe", post);
        // Neither a sign under the post nor one against the block west of it is placed; both
        // target cells stay air.
        placeSign(player, post, Direction.DOWN);
        placeSign(player, post.west(), Direction.WEST);
        assertTrue(LEVEL.getBlockState(post.below()).isAir() && LEVEL.getBlockState(post.west().west()).isAir());
        // A standing sign on top and a wall sign on the east face are both accepted, and the wall
        // sign faces east, away from the post.
        placeSign(player, post, Direction.UP);
        placeSign(player, post, Direction.EAST);
        assertEquals(Direction.EAST, LEVEL.getBlockState(post.east()).getValue(AlphaWallSignBlock.FACING));
        // Breaking the post must also remove both signs it holds. Each sign drops one sign item
        // within 1.5 blocks of the post.
        player.gameMode.destroyBlock(post);
        assertTrue(LEVEL.getBlockState(post.above()).isAir() && LEVEL.getBlockState(post.east()).isAir());
        assertEquals(2, LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(post).inflate(1.5)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.SIGN.get())).count());
    }
}
