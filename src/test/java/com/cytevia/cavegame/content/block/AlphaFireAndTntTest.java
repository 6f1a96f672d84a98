/*
 * Checks fire and TNT blocks by driving one shared player, PYRO, through flint and steel, levers,
 * redstone torches and block breaking in the shared overworld. Fire spread is measured by counting
 * block types in inclusive boxes after batches of server ticks. Priming is measured by counting
 * AlphaPrimedTnt entities near where the TNT stood. Each TNT test then runs 90 more ticks after
 * its asserts.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.content.entity.AlphaPrimedTnt;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.jspecify.annotations.Nullable;
import org.junit.jupiter.api.Test;

class AlphaFireAndTntTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    /**
     * This single logged-in player is used by every test in the class.
     */
    private static final ServerPlayer PYRO = GAME.login("BlocksPyro");

    private static BlockPos set(BlockPos pos, Supplier<? extends Block> block) {
        LEVEL.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return pos;
    }

    private static boolean is(BlockPos pos, Supplier<? extends Block> block) {
        return LEVEL.getBlockState(pos).is(block.get());
    }

    /** The player uses {@code item} (or an empty hand) on the top of {@code pos}. */
    private static void useOn(@Nullable Supplier<? extends Item> item, BlockPos pos) {
        // A null item means an empty hand, which is how a placed lever is switched.
        PYRO.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item.get()));
        PYRO.gameMode.useItemOn(PYRO, LEVEL, PYRO.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static int primed(BlockPos pos) {
        // Counts AlphaPrimedTnt entities within two blocks of pos. Each test expects exactly one.
        return LEVEL.getEntities((Entity) null, new AABB(pos).inflate(2.0), entity -> entity instanceof AlphaPrimedTnt).size();
    }

    /**
     * Counts matching blocks over the inclusive box from..to on all three axes. If from is greater
     * than to on any axis, the count is 0.
     */
    private static int count(BlockPos from, BlockPos to, Supplier<? extends Block> block) {
        int found = 0;
        for (int x = from.getX(); x <= to.getX(); x++) {
            for (int y = from.getY(); y <= to.getY(); y++) {
                for (int z = from.getZ(); z <= to.getZ(); z++) {
                    found += is(new BlockPos(x, y, z), block) ? 1 : 0;
                }
            }
        }
        return found;
    }

    @Test
    void fireSpreadsThroughWoolBurnsItAwayAndGoesOut() {
        BlockPos start = new BlockPos(170, 64, 1);
        BlockPos corner = start.offset(5, 1, 1);
        for (int x = 0; x <= 5; x++) {
            for (int y = 0; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    set(start.offset(x, y, z), x > 0 || y == 0 || z != 0 ? CaveGameBlocks.WOOL : () -> Blocks.AIR);
                }
            }
        }
        useOn(CaveGameItems.FLINT_AND_STEEL, start);
        assertTrue(is(start.above(), CaveGameBlocks.FIRE));
        // The box runs from start+(-1,-1,-2) to start+(6,6,2). It is one block wider than the wool
        // on each side and reaches well above it.
        BlockPos from = start.offset(-1, -1, -2);
        BlockPos to = corner.offset(1, 5, 1);
        boolean reachedEnd = false;
        // Runs at most 150 batches of 10 ticks, which is 1500 ticks. It stops as soon as no fire
        // is left in the box.
        for (int i = 0; i < 150 && count(from, to, CaveGameBlocks.FIRE) > 0; i++) {
            GAME.tick(10);
            // This box covers x 5..6 relative to start, the far end of the wool, so it records
            // whether fire ever got there.
            reachedEnd |= count(corner.offset(0, -2, -3), to, CaveGameBlocks.FIRE) > 0;
        }
        assertTrue(reachedEnd);
        assertEquals(0, count(from, to, CaveGameBlocks.WOOL));
        assertEquals(0, count(from, to, CaveGameBlocks.FIRE));
    }

    @Test
    void breakingTntPrimesIt() {
        BlockPos tnt = set(new BlockPos(185, 64, 20), CaveGameBlocks.TNT);
        PYRO.gameMode.destroyBlock(tnt);
        assertTrue(LEVEL.getBlockState(tnt).isAir());
        assertEquals(1, primed(tnt));
        GAME.tick(90);
    }

    @Test
    void aLeverSwitchedOnOrARedstoneTorchPlacedBesideTntPrimesIt() {
        BlockPos tnt = set(new BlockPos(185, 64, 50), CaveGameBlocks.TNT);
        // A lever placed on top of tnt.offset(-1,-1,0) lands at tnt.west(). The empty-hand use on
        // the next line switches it on.
        useOn(CaveGameItems.LEVER, tnt.offset(-1, -1, 0));
        useOn(null, tnt.west());
        assertTrue(LEVEL.getBlockState(tnt).isAir());
        assertEquals(1, primed(tnt));
        BlockPos torched = set(tnt.offset(0, 0, 6), CaveGameBlocks.TNT);
        // In the same way, this places the torch at torched.west(), right beside the second TNT.
        useOn(CaveGameItems.REDSTONE_TORCH, torched.offset(-1, -1, 0));
        assertEquals(1, primed(torched));
        GAME.tick(90);
    }

    @Test
    void fireOnTntPrimesIt() {
        BlockPos tnt = set(new BlockPos(185, 64, 80), CaveGameBlocks.TNT);
        for (int i = 0; i < 60 && is(tnt, CaveGameBlocks.TNT); i++) {
            // Flint and steel is used again only when the space above is air, since the fire can
            // burn out before it primes the TNT.
            if (LEVEL.getBlockState(tnt.above()).isAir()) {
                useOn(CaveGameItems.FLINT_AND_STEEL, tnt);
            }
            GAME.tick(10);
        }
        assertEquals(1, primed(tnt));
        GAME.tick(90);
    }
}
