/*
 * Heals the player by a fixed amount the moment the item is used and takes one item from the
 * stack. When a remainder supplier was given and the stack is now empty, the remainder item goes
 * into the emptied hand.
 */
package com.cytevia.cavegame.content.item;

import java.util.function.Supplier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Alpha food: eaten at once on use, healing straight away (there is no hunger). Stew leaves its bowl.
 */
public class AlphaFoodItem extends Item {
    private final int healAmount;
    /**
     * Supplies the item left behind, or is null for foods that leave nothing. It is only called
     * inside use, after the stack runs out.
     */
    private final @Nullable Supplier<Item> remainder;

    public AlphaFoodItem(Item.Properties properties, int healAmount) {
        this(properties, healAmount, null);
    }

    public AlphaFoodItem(Item.Properties properties, int healAmount, @Nullable Supplier<Item> remainder) {
        super(properties);
        this.healAmount = healAmount;
        this.remainder = remainder;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.heal(this.healAmount);
        stack.consume(1, player);
        // The remainder appears only once the last item is eaten. From a stack of three stews, the
        // first two uses leave no bowl and the third does.
        if (this.remainder != null && stack.isEmpty()) {
            player.setItemInHand(hand, new ItemStack(this.remainder.get()));
        }
        return InteractionResult.SUCCESS;
    }
}
