/*
 * Turns the held milk bucket into an empty bucket, but only when the player is aiming at a block.
 * Aiming at anything else passes and leaves the bucket full.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Alpha milk has no effect: used at a block, it is poured out and leaves an empty bucket.
 */
public class AlphaMilkBucketItem extends Item {
    public AlphaMilkBucketItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // With ClipContext.Fluid.NONE the ray goes through water and lava. Aiming at a lake bed
        // still counts as a block hit, while aiming at the sky gives PASS.
        if (getPlayerPOVHitResult(level, player, ClipContext.Fluid.NONE).getType() != HitResult.Type.BLOCK) {
            return InteractionResult.PASS;
        }
        // The hand is overwritten with a new single bucket, so the whole held stack is replaced.
        player.setItemInHand(hand, new ItemStack(CaveGameItems.BUCKET.get()));
        return InteractionResult.SUCCESS;
    }
}
