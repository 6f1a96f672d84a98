/*
 * Checks the nature blocks in the shared overworld: grass spread and death, falling sand, leaf
 * decay, snow and ice melting by torchlight, and cactus and reed growth and support. Blocks are
 * set directly or placed through the GARDENER player on a chosen face. Change over time comes
 * either from server ticks or from calling randomTick directly, up to 3000 times. Tests that put
 * down ice or water use a finally block to reset those spots to stone.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaNatureBlocksTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    private static final ServerPlayer GARDENER = GAME.login("BlocksGardener");

    /**
     * Places the block's default state with neighbour updates and returns pos for chaining.
     */
    private static BlockPos set(BlockPos pos, Supplier<? extends Block> block) {
        LEVEL.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return pos;
    }

    private static boolean is(BlockPos pos, Supplier<? extends Block> block) {
        return LEVEL.getBlockState(pos).is(block.get());
    }

    /** The gardener, holding {@code item}, uses it on the {@code face} of {@code pos}. */
    private static InteractionResult useOn(Supplier<? extends Item> item, BlockPos pos, Direction face) {
        GARDENER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        return GARDENER.gameMode.useItemOn(GARDENER, LEVEL, GARDENER.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    /** Random-ticks {@code pos} until {@code done} holds; false if it never does. */
    private static boolean randomTicksUntil(BlockPos pos, BooleanSupplier done) {
        // Gives up after 3000 attempts, and passing () -> false uses all of them. This is how the
        // tests show that a change never happens.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            BlockState state = LEVEL.getBlockState(pos);
            // Skips states that do not take random ticks, such as air after leaves decay or a
            // block that has been replaced, and keeps looping until the limit or done.
            if (state.isRandomlyTicking()) {
                state.randomTick(LEVEL, pos, LEVEL.random);
            }
        }
        return done.getAsBoolean();
    }

    @Test
    void grassSpreadsToLitDirtAndDiesUnderStone() {
        BlockPos grass = set(new BlockPos(100, 63, 0), CaveGameBlocks.GRASS);
        BlockPos dirt = set(grass.east(), CaveGameBlocks.DIRT);
        BlockPos covered = set(grass.west(), CaveGameBlocks.DIRT);
        set(covered.above(), CaveGameBlocks.STONE);
        // Ticks the grass block itself. Growth spreads to the lit dirt on its east side but not to
        // the west dirt, which has stone directly on top.
        randomTicksUntil(grass, () -> false);
        assertTrue(is(dirt, CaveGameBlocks.GRASS));
        assertTrue(is(covered, CaveGameBlocks.DIRT));
        set(grass.above(), CaveGameBlocks.STONE);
        // Once stone covers the grass, its random ticks turn it back into dirt.
        assertTrue(randomTicksUntil(grass, () -> is(grass, CaveGameBlocks.DIRT)));
    }

    @Test
    void sandFallsWhenPlacedOverAir() {
        BlockPos pillar = set(new BlockPos(104, 66, 0), CaveGameBlocks.STONE);
        // Using sand on the EAST face of the stone at y 66 places it at (105, 66, 0), with air
        // below it.
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.SAND, pillar, Direction.EAST));
        assertTrue(is(pillar.east(), CaveGameBlocks.SAND));
        GAME.tick(40);
        assertTrue(LEVEL.getBlockState(pillar.east()).isAir());
        // After 40 ticks the sand must have left y 66 and now rests at y 64 in the same column.
        assertTrue(is(new BlockPos(105, 64, 0), CaveGameBlocks.SAND));
    }

    @Test
    void leavesDecayOnceTheirLogIsBroken() {
        BlockPos log = set(new BlockPos(120, 70, 20), CaveGameBlocks.LOG);
        BlockPos leaves = set(log.east(), CaveGameBlocks.LEAVES);
        // These leaves sit three blocks west of the log. Within two random ticks they decay, while
        // the adjacent leaves survive.
        BlockPos far = set(log.offset(-3, 0, 0), CaveGameBlocks.LEAVES);
        for (int i = 0; i < 2; i++) {
            LEVEL.getBlockState(leaves).randomTick(LEVEL, leaves, LEVEL.random);
            LEVEL.getBlockState(far).randomTick(LEVEL, far, LEVEL.random);
        }
        assertTrue(is(leaves, CaveGameBlocks.LEAVES));
        assertTrue(LEVEL.getBlockState(far).isAir());
        GARDENER.gameMode.destroyBlock(log);
        // With the log gone, the adjacent leaves decay under random ticks as well.
        assertTrue(randomTicksUntil(leaves, () -> LEVEL.getBlockState(leaves).isAir()));
    }

    @Test
    void snowAndIceMeltNearATorchButNotInTheDark() {
        BlockPos torch = set(new BlockPos(160, 64, 80), CaveGameBlocks.TORCH);
        BlockPos snow = set(torch.east(), CaveGameBlocks.SNOW_LAYER);
        BlockPos ice = set(torch.offset(-2, 0, 0), CaveGameBlocks.ICE);
        // This ice is ten blocks south of the torch, too dark to melt.
        BlockPos darkIce = set(torch.offset(0, 0, 10), CaveGameBlocks.ICE);
        try {
            assertTrue(randomTicksUntil(snow, () -> LEVEL.getBlockState(snow).isAir()));
            assertTrue(randomTicksUntil(ice, () -> is(ice, CaveGameBlocks.WATER)));
            randomTicksUntil(darkIce, () -> false);
            assertTrue(is(darkIce, CaveGameBlocks.ICE));
            GARDENER.gameMode.destroyBlock(darkIce);
            // Breaking ice, rather than melting it, leaves flowing water.
            assertTrue(is(darkIce, CaveGameBlocks.FLOWING_WATER));
        } finally {
            set(ice, CaveGameBlocks.STONE);
            set(darkIce, CaveGameBlocks.STONE);
        }
    }

    @Test
    void cactusGrowsToThreeOnSandAndBreaksBesideASolidBlock() {
        BlockPos sand = set(new BlockPos(130, 63, 30), CaveGameBlocks.SAND);
        BlockPos grass = set(sand.offset(3, 0, 0), CaveGameBlocks.GRASS);
        // Cactus placement fails on grass and only works on sand.
        assertEquals(InteractionResult.FAIL, useOn(CaveGameItems.CACTUS, grass, Direction.UP));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.CACTUS, sand, Direction.UP));
        BlockPos cactus = sand.above();
        assertTrue(randomTicksUntil(cactus, () -> is(cactus.above(), CaveGameBlocks.CACTUS)));
        assertTrue(randomTicksUntil(cactus.above(), () -> is(cactus.above(2), CaveGameBlocks.CACTUS)));
        // Runs the full 3000 ticks on the third segment. Above(3) must stay air, so growth stops
        // at three blocks.
        randomTicksUntil(cactus.above(2), () -> false);
        assertTrue(LEVEL.getBlockState(cactus.above(3)).isAir());
        set(cactus.above(2).north(), CaveGameBlocks.STONE);
        assertTrue(LEVEL.getBlockState(cactus.above(2)).isAir());
        assertTrue(is(cactus.above(), CaveGameBlocks.CACTUS));
    }

    @Test
    void reedsNeedWaterBesideTheirGroundAndGrowToThree() {
        BlockPos ground = set(new BlockPos(140, 63, 40), CaveGameBlocks.GRASS);
        // This grass is four blocks north of the ground and has no water beside it, so placing a
        // reed there must fail.
        BlockPos dry = set(ground.offset(0, 0, -4), CaveGameBlocks.GRASS);
        set(ground.east(), CaveGameBlocks.WATER);
        assertEquals(InteractionResult.FAIL, useOn(CaveGameItems.REED, dry, Direction.UP));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.REED, ground, Direction.UP));
        BlockPos reed = ground.above();
        // Reeds grow block by block, each new one on top of the last. The full run on the third
        // shows there is no fourth.
        assertTrue(randomTicksUntil(reed, () -> is(reed.above(), CaveGameBlocks.REED)));
        assertTrue(randomTicksUntil(reed.above(), () -> is(reed.above(2), CaveGameBlocks.REED)));
        randomTicksUntil(reed.above(2), () -> false);
        assertFalse(is(reed.above(3), CaveGameBlocks.REED));
        GARDENER.gameMode.destroyBlock(reed);
        // Breaking the bottom reed also removes the reed two blocks above.
        assertTrue(LEVEL.getBlockState(reed.above(2)).isAir());
    }
}
