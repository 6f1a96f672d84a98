/*
 * Exercises the mod's building blocks in the overworld through one logged-in builder. It covers
 * slabs stacking into a double slab, the shapes and joins of stairs and fences, ladders, doors
 * opened by hand or by redstone, tool speed, and rails. Most blocks are placed by useOn, which
 * turns the builder, puts an item in its hand and uses it on the top face of a ground block.
 * Results are checked through block states, collision shapes and dropped item entities. Each test
 * works at its own x, from 100 to 125.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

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
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaBuildingBlocksTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();
    private static final ServerPlayer BUILDER = GAME.login("BlocksBuilder");

    /**
     * Returns pos so the caller can place a block and keep its position in one expression.
     */
    private static BlockPos set(BlockPos pos, Supplier<? extends Block> block) {
        LEVEL.setBlockAndUpdate(pos, block.get().defaultBlockState());
        return pos;
    }

    private static BlockState at(BlockPos pos) {
        return LEVEL.getBlockState(pos);
    }

    /** The builder, looking {@code facing}, uses {@code item} on the top of {@code ground}. */
    private static InteractionResult useOn(Supplier<? extends Item> item, BlockPos ground, Direction facing) {
        BUILDER.setYRot(facing.toYRot());
        BUILDER.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item.get()));
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false);
        return BUILDER.gameMode.useItemOn(BUILDER, LEVEL, BUILDER.getMainHandItem(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Collision boxes are relative to the block, so x, y and z are offsets from 0 to 1; for
     * example 0.5, 0.75, 0.5 is the middle of the upper half.
     */
    private static boolean solidAt(BlockPos pos, double x, double y, double z) {
        VoxelShape shape = at(pos).getCollisionShape(LEVEL, pos);
        return shape.toAabbs().stream().anyMatch(box -> box.contains(x, y, z));
    }

    /**
     * Counts the item entities of that item within 2 blocks of pos; it returns a number of
     * entities, not a sum of stack sizes.
     */
    private static long drops(BlockPos pos, Supplier<? extends Item> item) {
        return LEVEL.getEntities((Entity) null, new AABB(pos).inflate(2.0), entity -> entity instanceof ItemEntity drop
                && drop.getItem().is(item.get())).size();
    }

    @Test
    void aSlabSetOnASlabMakesADoubleSlab() {
        BlockPos ground = new BlockPos(100, 63, 70);
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.SLAB, ground, Direction.NORTH));
        assertTrue(at(ground.above()).is(CaveGameBlocks.SLAB.get()));
        // A single slab leaves its upper half empty, so that point has no collision.
        assertFalse(solidAt(ground.above(), 0.5, 0.75, 0.5));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.SLAB, ground.above(), Direction.NORTH));
        assertTrue(at(ground.above()).is(CaveGameBlocks.DOUBLE_SLAB.get()));
        // The second slab merges into the first as a double slab instead of being placed above it.
        assertTrue(at(ground.above(2)).isAir());
    }

    @Test
    void stairsRiseAwayFromThePlayerAndFencesJoinStandingHigh() {
        BlockPos ground = new BlockPos(105, 63, 70);
        useOn(CaveGameItems.WOOD_STAIRS, ground, Direction.EAST);
        BlockPos stairs = ground.above();
        // Placed while looking east, the stairs face east. Their upper half is solid on the east
        // side (x 0.75) and empty on the west side (x 0.25), while the lower half is solid.
        assertEquals(Direction.EAST, at(stairs).getValue(AlphaStairsBlock.FACING));
        assertTrue(solidAt(stairs, 0.75, 0.75, 0.5));
        assertFalse(solidAt(stairs, 0.25, 0.75, 0.5));
        assertTrue(solidAt(stairs, 0.25, 0.25, 0.5));

        // The fence stands two blocks south of the stairs, with a second fence to its east.
        BlockPos fence = ground.offset(0, 1, 2);
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.FENCE, fence.below(), Direction.NORTH));
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.FENCE, fence.east().below(), Direction.NORTH));
        // Using a fence on top of a placed fence must return FAIL.
        assertEquals(InteractionResult.FAIL, useOn(CaveGameItems.FENCE, fence, Direction.NORTH));
        assertTrue(at(fence).getValue(AlphaFenceBlock.EAST));
        assertTrue(at(fence.east()).getValue(AlphaFenceBlock.WEST));
        assertFalse(at(fence).getValue(AlphaFenceBlock.NORTH));
        // Fences joined east and west report a collision shape 1.5 blocks tall.
        assertEquals(1.5, at(fence).getCollisionShape(LEVEL, fence).max(Direction.Axis.Y));
    }

    @Test
    void aLadderIsClimbedAgainstItsWallAndSlowsAFall() {
        BlockPos wall = new BlockPos(110, 64, 71);
        // Builds an 8-block stone column with a ladder on the north side of each stone, from y 64
        // to y 71.
        for (int y = 0; y < 8; y++) {
            set(wall.above(y), CaveGameBlocks.STONE);
            set(wall.above(y).north(), CaveGameBlocks.LADDER);
        }
        assertEquals(Direction.NORTH, at(wall.north()).getValue(AlphaLadderBlock.FACING));
        Entity pig = CaveGameEntities.PIG.get().create(LEVEL, EntitySpawnReason.SPAWNER);
        // z 70.4 lies inside the ladder column, which fills z 70 to 71 against the wall at z 71.
        pig.snapTo(110.5, 64.0, 70.4, 0.0F, 0.0F);
        LEVEL.addFreshEntity(pig);
        for (int i = 0; i < 10; i++) {
            // The vertical speed is kept, and each tick the pig is pushed 0.2 toward the wall
            // (+z).
            pig.setDeltaMovement(0.0, pig.getDeltaMovement().y, 0.2);
            GAME.tick(1);
        }
        // After ten ticks of pushing, the pig must have risen above y 65.
        assertTrue(pig.getY() > 65.0, "climbed to " + pig.getY());
        // Placed at y 71, the top ladder block, with no speed, it must still be above y 69 after
        // ten ticks of falling.
        pig.snapTo(110.5, 71.0, 70.4, 0.0F, 0.0F);
        pig.setDeltaMovement(Vec3.ZERO);
        GAME.tick(10);
        pig.discard();
        assertTrue(pig.getY() > 69.0, "fell to " + pig.getY());
    }

    @Test
    void aWoodenDoorOpensByHandAndAnIronDoorOnlyByRedstone() {
        BlockPos ground = new BlockPos(115, 63, 70);
        assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.WOODEN_DOOR, ground, Direction.NORTH));
        BlockPos door = ground.above();
        // The door's upper half is at door.above(), one block over the lower half.
        assertTrue(at(door.above()).is(CaveGameBlocks.WOODEN_DOOR.get()));
        // An empty hand on the upper half opens both halves.
        assertEquals(InteractionResult.SUCCESS, useOn(null, door.above(), Direction.NORTH));
        assertTrue(at(door).getValue(DoorBlock.OPEN));
        assertTrue(at(door.above()).getValue(DoorBlock.OPEN));
        // Breaking the upper half also removes the lower half, and only one door item drops.
        BUILDER.gameMode.destroyBlock(door.above());
        assertTrue(at(door).isAir());
        assertEquals(1, drops(door, CaveGameItems.WOODEN_DOOR));

        BlockPos iron = ground.offset(3, 0, 0);
        // The iron door stands three blocks east, and an empty hand does not open it.
        useOn(CaveGameItems.IRON_DOOR, iron, Direction.NORTH);
        useOn(null, iron.above(), Direction.NORTH);
        assertFalse(at(iron.above()).getValue(DoorBlock.OPEN));
        set(iron.above().east(), CaveGameBlocks.REDSTONE_TORCH);
        assertTrue(at(iron.above()).getValue(DoorBlock.OPEN));
        assertTrue(at(iron.above(2)).getValue(DoorBlock.OPEN));
    }

    @Test
    void shovelsDigDirtAndAxesDigLogsFasterThanAHand() {
        BlockPos dirt = set(new BlockPos(125, 64, 70), CaveGameBlocks.DIRT);
        BlockPos log = set(dirt.east(), CaveGameBlocks.LOG);
        BUILDER.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // These empty-hand progress values are the baseline the iron shovel and the iron axe must
        // beat.
        float dirtByHand = at(dirt).getDestroyProgress(BUILDER, LEVEL, dirt);
        float logByHand = at(log).getDestroyProgress(BUILDER, LEVEL, log);
        BUILDER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CaveGameItems.IRON_SHOVEL.get()));
        assertTrue(at(dirt).getDestroyProgress(BUILDER, LEVEL, dirt) > dirtByHand);
        BUILDER.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(CaveGameItems.IRON_AXE.get()));
        assertTrue(at(log).getDestroyProgress(BUILDER, LEVEL, log) > logByHand);
    }

    @Test
    void railsLinkIntoLinesAndSlopesAndDropWithoutSupport() {
        BlockPos ground = new BlockPos(120, 63, 70);
        set(ground.offset(2, 1, 0), CaveGameBlocks.STONE);
        // x / 2 raises only the last ground block: rails go at (1, 1, 0), (2, 1, 0) and, on the
        // stone, (3, 2, 0) relative to the ground before it, so from the ground they sit at x
        // offsets 0, 1 and 2 with the last one a block higher.
        for (int x = 0; x < 3; x++) {
            assertEquals(InteractionResult.SUCCESS, useOn(CaveGameItems.RAIL, ground.offset(x, x / 2, 0), Direction.NORTH));
        }
        // The first rail lies flat east-west, and the middle one slopes up eastward to the raised
        // rail.
        assertEquals(RailShape.EAST_WEST, at(ground.above()).getValue(AlphaRailBlock.SHAPE));
        assertEquals(RailShape.ASCENDING_EAST, at(ground.offset(1, 1, 0)).getValue(AlphaRailBlock.SHAPE));
        // Removing the stone under the raised rail drops it and the sloped rail with it, giving
        // two separate rail item entities.
        BUILDER.gameMode.destroyBlock(ground.offset(2, 1, 0));
        assertTrue(at(ground.offset(2, 2, 0)).isAir());
        assertTrue(at(ground.offset(1, 1, 0)).isAir());
        assertEquals(2, drops(ground.offset(2, 2, 0), CaveGameItems.RAIL));
    }
}
