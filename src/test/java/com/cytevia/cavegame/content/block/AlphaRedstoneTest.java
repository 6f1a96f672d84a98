/*
 * Checks the redstone parts in the shared overworld: torch attachment and drops, redstone torch
 * burnout, the button's pulse, wire power falloff, pressure plate sensing, and glowing redstone
 * ore. The helpers log in one player a few blocks south of the build and place or use items on a
 * given face of a block. They then read boolean block-state properties or wire POWER after a set
 * number of ticks. torchOnStone builds the circuit most tests share: a redstone torch on a stone
 * block with a switch on its east side.
 */
package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaRedstoneTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    private static ServerPlayer player(BlockPos near) {
        ServerPlayer player = GAME.login("Redstone Tinkerer");
        // Puts the player at y 64, 3.5 blocks south of near's x/z centre. The pressure plate test
        // later moves the player back to this same offset to step off the plate.
        player.snapTo(near.getX() + 0.5, 64, near.getZ() + 3.5, 0.0F, 0.0F);
        return player;
    }

    /**
     * Uses item on the given face of pos. Items.AIR gives an empty hand, which is what click uses
     * to press or flip a placed switch.
     */
    private static void use(ServerPlayer player, BlockPos pos, Direction face, Item item) {
        ItemStack stack = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, LEVEL, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        use(player, pos, Direction.UP, Items.AIR);
    }

    private static boolean is(BlockPos pos, BooleanProperty property) {
        return LEVEL.getBlockState(pos).getValue(property);
    }

    /** A stone block with a redstone torch on top and {@code item} placed on its east side. */
    private static BlockPos torchOnStone(ServerPlayer player, BlockPos stone, Item side) {
        // The redstone torch goes on the stone's top, so it ends up at stone.above(), and the
        // lever or button goes on its east face at stone.east(). Powering the stone through that
        // switch turns the torch off.
        LEVEL.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        use(player, stone, Direction.UP, CaveGameItems.REDSTONE_TORCH.get());
        use(player, stone, Direction.EAST, side);
        return stone.above();
    }

    @Test
    void torchesStandOnFloorsAndWallsAndDropWithTheirBlock() {
        BlockPos stone = new BlockPos(260, 64, 10);
        LEVEL.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        ServerPlayer player = player(stone);
        use(player, stone, Direction.UP, CaveGameItems.TORCH.get());
        use(player, stone, Direction.WEST, CaveGameItems.TORCH.get());
        // A torch on the top face gets FACING UP, and one on the west face gets FACING WEST.
        assertEquals(Direction.UP, LEVEL.getBlockState(stone.above()).getValue(AlphaAttachedBlock.FACING));
        assertEquals(Direction.WEST, LEVEL.getBlockState(stone.west()).getValue(AlphaAttachedBlock.FACING));
        player.gameMode.destroyBlock(stone);
        // Breaking the stone drops both attached torches: two torch items within 1.5 blocks of it.
        assertEquals(2, LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(stone).inflate(1.5)).stream()
                .filter(item -> item.getItem().is(CaveGameItems.TORCH.get())).count());
    }

    @Test
    void aRedstoneTorchBurnsOutAfterEightQuickTogglesUntilTheyAgeOut() {
        BlockPos stone = new BlockPos(266, 64, 10);
        ServerPlayer player = player(stone);
        BlockPos torch = torchOnStone(player, stone, CaveGameItems.LEVER.get());
        // Each toggle is an off-and-on pair three ticks apart, 6 ticks per loop and 48 in all.
        // Eight such toggles burn the torch out.
        for (int toggle = 0; toggle < 8; toggle++) {
            click(player, stone.east());
            GAME.tick(3);
            click(player, stone.east());
            GAME.tick(3);
        }
        assertFalse(is(torch, AlphaRedstoneTorchBlock.LIT));
        // After 110 more ticks the earlier toggles have aged out and the torch is lit again. One
        // further toggle is then not enough to burn it out.
        GAME.tick(110);
        assertTrue(is(torch, AlphaRedstoneTorchBlock.LIT));
        click(player, stone.east());
        GAME.tick(3);
        click(player, stone.east());
        GAME.tick(3);
        assertTrue(is(torch, AlphaRedstoneTorchBlock.LIT));
    }

    @Test
    void aButtonPowersForTwentyTicks() {
        BlockPos stone = new BlockPos(269, 64, 10);
        ServerPlayer player = player(stone);
        BlockPos torch = torchOnStone(player, stone, CaveGameItems.BUTTON.get());
        click(player, stone.east());
        // Three ticks after the press, the powered stone has turned the torch off.
        GAME.tick(3);
        assertFalse(is(torch, AlphaRedstoneTorchBlock.LIT));
        // By 23 ticks after the press the button has released and the torch has relit.
        GAME.tick(20);
        assertFalse(is(stone.east(), AlphaButtonBlock.POWERED));
        assertTrue(is(torch, AlphaRedstoneTorchBlock.LIT));
    }

    @Test
    void wirePowerFallsOffByOneABlock() {
        BlockPos lever = new BlockPos(262, 64, 20);
        ServerPlayer player = player(lever);
        // The lever goes on top of lever.below(), so it sits at lever. The loop lays wire at
        // lever.relative(EAST, 1..6).
        use(player, lever.below(), Direction.UP, CaveGameItems.LEVER.get());
        for (int x = 1; x <= 6; x++) {
            use(player, lever.below().relative(Direction.EAST, x), Direction.UP, CaveGameItems.REDSTONE.get());
        }
        click(player, lever);
        assertEquals(15, LEVEL.getBlockState(lever.east()).getValue(AlphaRedstoneWireBlock.POWER));
        // The wire next to the lever reads 15. Six blocks out it reads 15 minus 5 steps, which is
        // 10.
        assertEquals(10, LEVEL.getBlockState(lever.relative(Direction.EAST, 6)).getValue(AlphaRedstoneWireBlock.POWER));
        click(player, lever);
        assertEquals(0, LEVEL.getBlockState(lever.relative(Direction.EAST, 6)).getValue(AlphaRedstoneWireBlock.POWER));
    }

    @Test
    void stonePlatesFeelOnlyLivingThingsWoodenPlatesAnything() {
        BlockPos stone = new BlockPos(272, 64, 30);
        BlockPos wood = stone.east();
        ServerPlayer player = player(stone);
        use(player, stone.below(), Direction.UP, CaveGameItems.STONE_PRESSURE_PLATE.get());
        use(player, wood.below(), Direction.UP, CaveGameItems.WOODEN_PRESSURE_PLATE.get());
        for (BlockPos plate : new BlockPos[] {stone, wood}) {
            // A stick item is dropped with no motion, 0.1 above each plate's base.
            ItemEntity stick = new ItemEntity(LEVEL, plate.getX() + 0.5, plate.getY() + 0.1, plate.getZ() + 0.5, new ItemStack(CaveGameItems.STICK.get()));
            stick.setDeltaMovement(0.0, 0.0, 0.0);
            LEVEL.addFreshEntity(stick);
        }
        GAME.tick(1);
        assertFalse(is(stone, AlphaPressurePlateBlock.POWERED));
        assertTrue(is(wood, AlphaPressurePlateBlock.POWERED));
        // The powered wooden plate also signals the position two blocks below it, through the
        // block the plate stands on.
        assertTrue(LEVEL.hasNeighborSignal(wood.below().below()));

        player.snapTo(stone.getX() + 0.5, stone.getY(), stone.getZ() + 0.5, 0.0F, 0.0F);
        GAME.tick(1);
        // A player standing on the stone plate powers it, since a player is a living entity.
        assertTrue(is(stone, AlphaPressurePlateBlock.POWERED));
        player.snapTo(stone.getX() + 0.5, stone.getY(), stone.getZ() + 3.5, 0.0F, 0.0F);
        // After stepping off, the stone plate is unpowered within 21 ticks.
        GAME.tick(21);
        assertFalse(is(stone, AlphaPressurePlateBlock.POWERED));
    }

    @Test
    void redstoneOreGlowsWhenHitAndDimsOnARandomTick() {
        BlockPos ore = new BlockPos(278, 64, 30);
        LEVEL.setBlockAndUpdate(ore, CaveGameBlocks.REDSTONE_ORE.get().defaultBlockState());
        // Attacking the ore lights it.
        LEVEL.getBlockState(ore).attack(LEVEL, ore, player(ore));
        assertTrue(is(ore, AlphaRedstoneOreBlock.LIT));
        // Lit ore gives a block light of 8 directly above it.
        assertEquals(8, LEVEL.getBrightness(LightLayer.BLOCK, ore.above()));
        // A single random tick is expected to put the ore out.
        LEVEL.getBlockState(ore).randomTick(LEVEL, ore, LEVEL.getRandom());
        assertFalse(is(ore, AlphaRedstoneOreBlock.LIT));
    }
}
