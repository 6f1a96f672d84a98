package com.cytevia.cavegame.content.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cytevia.cavegame.content.menu.AlphaWorkbenchMenu;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class AlphaWorkbenchBlockTest {
    private static final StandInLauncher GAME = StandInLauncher.start();

    @Test
    void aWorkbenchOpensItsCraftingGrid() {
        BlockPos pos = new BlockPos(222, 64, 20);
        ServerPlayer player = GAME.login("Chest Carpenter");
        player.snapTo(222.5, 64, 22.5, 0.0F, 0.0F);
        ItemStack bench = new ItemStack(CaveGameItems.WORKBENCH.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, bench);
        player.gameMode.useItemOn(player, GAME.overworld(), bench, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos.below(), false));
        player.gameMode.useItemOn(player, GAME.overworld(), ItemStack.EMPTY, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        AlphaWorkbenchMenu menu = (AlphaWorkbenchMenu) player.containerMenu;
        player.getInventory().setItem(0, new ItemStack(CaveGameItems.LOG.get()));
        menu.clicked(10 + 27, 0, ClickType.QUICK_MOVE, player);
        assertEquals(4, menu.slots.get(0).getItem().getCount());
    }
}
