package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaJukeboxBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    private static final ServerLevel LEVEL = GAME.overworld();

    /**
     * Also logs in a player standing two blocks south of the jukebox.
     */
    private static ServerPlayer jukeboxAt(BlockPos pos) {
        LEVEL.setBlockAndUpdate(pos, CaveGameBlocks.JUKEBOX.get().defaultBlockState());
        ServerPlayer player = GAME.login("Chest Listener");
        player.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 2.5, 0.0F, 0.0F);
        return player;
    }

    private static void use(ServerPlayer player, BlockPos pos, ItemStack stack) {
        // The given stack itself goes into the hand, so the caller can see it being used up.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, LEVEL, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * True if any item entity within one block of pos holds record.
     */
    private static boolean dropped(BlockPos pos, Item record) {
        return LEVEL.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0)).stream()
                .anyMatch(item -> item.getItem().is(record));
    }

    /**
     * RECORD holds which disc is inside. RECORD_NONE means the jukebox is empty.
     */
    private static int record(BlockPos pos) {
        return LEVEL.getBlockState(pos).getValue(AlphaJukeboxBlock.RECORD);
    }

    @Test
    void aRecordPlaysAndAnEmptyHandEjectsIt() {
        BlockPos pos = new BlockPos(242, 64, 30);
        ServerPlayer player = jukeboxAt(pos);
        ItemStack disc = new ItemStack(CaveGameItems.RECORD_13.get());
        use(player, pos, disc);
        assertEquals(AlphaJukeboxBlock.RECORD_13, record(pos));
        // Inserting takes the disc out of the player's hand.
        assertTrue(disc.isEmpty());
        // Using it with an empty hand ejects the disc as a dropped item.
        use(player, pos, ItemStack.EMPTY);
        assertEquals(AlphaJukeboxBlock.RECORD_NONE, record(pos));
        assertTrue(dropped(pos, CaveGameItems.RECORD_13.get()));
    }

    @Test
    void onlyRecordsGoInAndABrokenJukeboxDropsItsRecord() {
        BlockPos pos = new BlockPos(246, 64, 30);
        ServerPlayer player = jukeboxAt(pos);
        // A stick is refused and the jukebox stays empty.
        use(player, pos, new ItemStack(CaveGameItems.STICK.get()));
        assertEquals(AlphaJukeboxBlock.RECORD_NONE, record(pos));
        use(player, pos, new ItemStack(CaveGameItems.RECORD_CAT.get()));
        assertEquals(AlphaJukeboxBlock.RECORD_CAT, record(pos));
        // Breaking the jukebox drops the disc it holds.
        player.gameMode.destroyBlock(pos);
        assertTrue(dropped(pos, CaveGameItems.RECORD_CAT.get()));
    }
}
