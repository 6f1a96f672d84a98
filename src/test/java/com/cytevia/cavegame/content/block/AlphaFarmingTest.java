/*
 * Checks the farming blocks in a running server overworld: tilling with hoes, planting seeds and
 * growing them into wheat, farmland moisture near and away from water, and trampling by an entity.
 * The helpers place blocks with neighbour updates and drive a player's useItemOn against a block's
 * top face. They also call randomTick directly, so growth does not have to wait for the level's
 * own random ticks. Every test shares the one started GAME and LEVEL and builds at its own x
 * coordinate, so the tests stay apart.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaFarmingTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    /**
     * Places the block's default state with neighbour updates and returns pos, so one call can
     * both place a block and name its position.
     */
    private static BlockPos set(BlockPos pos, Supplier<? extends Block> block) {
        LEVEL.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return pos;
    }

    private static boolean is(BlockPos pos, Supplier<? extends Block> block) {
        return LEVEL.getBlockState(pos).is(block.get());
    }

    private static InteractionResult useOn(Supplier<? extends Item> item, BlockPos ground) {
        return useOn(new ItemStack(item.get()), ground);
    }

    /**
     * Each call logs the player in again and puts stack in the main hand. The hit aims at the
     * centre of ground on its UP face, so the item acts on the block's top. The game mode's
     * result, such as SUCCESS, PASS or FAIL, is returned unchanged.
     */
    private static InteractionResult useOn(ItemStack stack, BlockPos ground) {
        ServerPlayer player = GAME.login("BlocksFarmer");
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false);
        return player.gameMode.useItemOn(player, LEVEL, player.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Calls randomTick on whatever state is at pos, up to 3000 times, and stops early once done
     * holds. It returns done's final value. Passing () -> false runs all 3000 ticks, which shows
     * that something never happens.
     */
    private static boolean randomTicksUntil(BlockPos pos, BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // The state is read again on each pass because a tick can replace the block, for
            // example farmland turning into dirt.
            BlockState state = LEVEL.getBlockState(pos);
            state.randomTick(LEVEL, pos, LEVEL.random);
        }
        return done.getAsBoolean();
    }

    private static int moisture(BlockPos pos) {
        return LEVEL.getBlockState(pos).getValue(AlphaFarmlandBlock.MOISTURE);
    }

    @Test
    void aHoeTillsGrassAndDirtButNotUnderASolidBlock() {
        BlockPos grass = set(new BlockPos(100, 63, 50), CaveGameBlocks.GRASS);
        BlockPos dirt = set(grass.east(), CaveGameBlocks.DIRT);
        BlockPos covered = set(grass.west(), CaveGameBlocks.DIRT);
        BlockPos stone = set(grass.south(), CaveGameBlocks.STONE);
        set(covered.above(), CaveGameBlocks.STONE);
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.WOODEN_HOE, grass));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.IRON_HOE, dirt));
        // Dirt with stone directly above it must not till and gives PASS. A stone block itself is
        // not tillable either.
        assertEquals(InteractionResult.PASS, useOn(CaveGameItems.WOODEN_HOE, covered));
        assertEquals(InteractionResult.PASS, useOn(CaveGameItems.WOODEN_HOE, stone));
        assertTrue(is(grass, CaveGameBlocks.FARMLAND));
        assertTrue(is(dirt, CaveGameBlocks.FARMLAND));
        assertTrue(is(covered, CaveGameBlocks.DIRT));

        ItemStack golden = new ItemStack(CaveGameItems.GOLDEN_HOE.get());
        // The damage is preset to 31. After one successful till the stack must be empty, which
        // means this use broke the hoe.
        golden.setDamageValue(31);
        assertEquals(InteractionResult.SUCCESS, useOn(golden, set(dirt.east(), CaveGameBlocks.DIRT)));
        assertTrue(golden.isEmpty());
    }

    @Test
    void seedsOnFarmlandRipenIntoWheat() {
        BlockPos farmland = set(new BlockPos(110, 63, 50), CaveGameBlocks.FARMLAND);
        BlockPos grass = set(farmland.east(), CaveGameBlocks.GRASS);
        // Seeds fail on grass and only plant on farmland, where they place crops one block up.
        assertEquals(InteractionResult.FAIL, useOn(CaveGameItems.SEEDS, grass));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.SEEDS, farmland));
        BlockPos crops = farmland.above();
        // Ticks the crops until AGE reaches 7, the value this test treats as ripe.
        assertTrue(randomTicksUntil(crops, () -> LEVEL.getBlockState(crops).getValue(AlphaCropsBlock.AGE) == 7));
        ServerPlayer player = GAME.login("BlocksFarmer");
        // The hand is emptied so that the drop comes only from the crop's own loot.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.destroyBlock(crops);
        assertTrue(LEVEL.getBlockState(crops).isAir());
        // Exactly one wheat item entity must lie within one block of the broken crops.
        assertEquals(1, LEVEL.getEntities((Entity) null, new AABB(crops).inflate(1.0), entity -> entity instanceof ItemEntity item
                && item.getItem().is(CaveGameItems.WHEAT.get())).size());
    }

    @Test
    void farmlandIsWetNearWaterAndDriesToDirtAwayFromIt() {
        BlockPos wet = set(new BlockPos(120, 63, 50), CaveGameBlocks.FARMLAND);
        // The water sits four blocks east of wet. The dry farmland is ten blocks south of wet,
        // outside the water's reach.
        BlockPos water = set(wet.offset(4, 0, 0), CaveGameBlocks.WATER);
        BlockPos dry = set(wet.offset(0, 0, 10), CaveGameBlocks.FARMLAND);
        BlockPos planted = set(dry.east(), CaveGameBlocks.FARMLAND);
        set(planted.above(), CaveGameBlocks.CROPS);
        // The finally block turns the water into dirt whether or not the asserts pass, so no water
        // is left in the shared level.
        try {
            assertTrue(randomTicksUntil(wet, () -> moisture(wet) == 7));
            // Moisture starts at 2 here, so the ticks must first bring it down to 0 before the
            // next step can turn the block into dirt.
            LEVEL.setBlockAndUpdate(dry, LEVEL.getBlockState(dry).setValue(AlphaFarmlandBlock.MOISTURE, 2));
            assertTrue(randomTicksUntil(dry, () -> moisture(dry) == 0));
            assertTrue(randomTicksUntil(dry, () -> is(dry, CaveGameBlocks.DIRT)));
            // Runs the full 3000 random ticks. Farmland with crops on top stays farmland even with
            // no water nearby.
            randomTicksUntil(planted, () -> false);
            assertTrue(is(planted, CaveGameBlocks.FARMLAND));
        } finally {
            set(water, CaveGameBlocks.DIRT);
        }
    }

    @Test
    void anAnimalTramplesFarmlandAndItsCropsButALyingItemDoesNot() {
        BlockPos farmland = set(new BlockPos(130, 63, 50), CaveGameBlocks.FARMLAND);
        set(farmland.above(), CaveGameBlocks.CROPS);
        Entity pig = CaveGameEntities.PIG.get().create(LEVEL, EntitySpawnReason.SPAWNER);
        // The first placement puts the pig half a block above the farmland's top. The loop then
        // snaps it onto the top itself.
        pig.snapTo(farmland.getX() + 0.5, farmland.getY() + 1.5, farmland.getZ() + 0.5, 0.0F, 0.0F);
        LEVEL.addFreshEntity(pig);
        BlockPos underSeeds = set(farmland.offset(3, 0, 0), CaveGameBlocks.FARMLAND);
        // The seeds item starts at y 64, one block above the farmland at y 63, with its motion
        // zeroed. It must leave underSeeds as farmland.
        ItemEntity seeds = new ItemEntity(LEVEL, underSeeds.getX() + 0.5, 64.0, underSeeds.getZ() + 0.5, new ItemStack(CaveGameItems.SEEDS.get()));
        seeds.setDeltaMovement(Vec3.ZERO);
        LEVEL.addFreshEntity(seeds);
        for (int i = 0; i < 40; i++) {
            // the pig wanders at will, so it is put back on the farmland before every tick
            pig.snapTo(farmland.getX() + 0.5, farmland.getY() + 1.0, farmland.getZ() + 0.5, 0.0F, 0.0F);
            GAME.tick(1);
        }
        // Both entities are discarded before the asserts, so they are removed even though they are
        // no longer needed for the checks.
        pig.discard();
        seeds.discard();
        // Trampling turns the farmland into dirt, and the crops on top are removed with it.
        assertTrue(is(farmland, CaveGameBlocks.DIRT));
        assertTrue(LEVEL.getBlockState(farmland.above()).isAir());
        assertTrue(is(underSeeds, CaveGameBlocks.FARMLAND));
    }
}
