/*
 * Behaves as an ordinary BlockItem except for the placement sound. The sound is swapped for the
 * empty sound event, so placing the block makes no noise.
 */
package com.cytevia.cavegame.content.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block item that places without a sound, as Alpha seeds and redstone dust do.
 */
public class AlphaSilentBlockItem extends BlockItem {
    public AlphaSilentBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    protected SoundEvent getPlaceSound(BlockState state, Level level, BlockPos pos, Player player) {
        return SoundEvents.EMPTY;
    }
}
