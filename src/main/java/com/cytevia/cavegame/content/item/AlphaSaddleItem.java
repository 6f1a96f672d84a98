/*
 * Saddles an AlphaPig through either a right-click interaction or a hit. Both paths go through one
 * helper that marks the pig saddled and removes one saddle from the stack.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaPig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Saddles an unsaddled pig it is used on or hits.
 */
public class AlphaSaddleItem extends Item {
    public AlphaSaddleItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return saddle(stack, target) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        saddle(stack, target);
    }

    /**
     * For any target that is not an AlphaPig, or is a pig already saddled, this returns false and
     * leaves the stack alone. So one pig never takes two saddles.
     */
    private static boolean saddle(ItemStack stack, LivingEntity target) {
        if (!(target instanceof AlphaPig pig) || pig.isSaddled()) {
            return false;
        }
        pig.setSaddled(true);
        stack.shrink(1);
        return true;
    }
}
