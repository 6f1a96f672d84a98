/*
 * Opens an AlphaWorkbenchMenu when the block is used with an empty hand. The menu is created on
 * the server and tied to this block's level and position through ContainerLevelAccess, with a
 * title taken from a translation key.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.content.menu.AlphaWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Workbench: opens the 3x3 crafting grid.
 */
public class AlphaWorkbenchBlock extends AlphaBlock {
    public AlphaWorkbenchBlock(BlockBehaviour.Properties properties, int alphaOpacity) {
        super(properties, alphaOpacity);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Only the server opens the menu. Both sides still return SUCCESS, so the interaction
        // counts as handled everywhere without opening the menu twice.
        if (!level.isClientSide()) {
            // The lambda runs when openMenu asks for the menu and ignores its opener argument.
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, opener) -> new AlphaWorkbenchMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)),
                    Component.translatable("container.cavegame.workbench")));
        }
        return InteractionResult.SUCCESS;
    }
}
