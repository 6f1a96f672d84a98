/*
 * Used on a rail block, this spawns a minecart of the type fixed at construction and uses up one
 * item. A click on any other block passes.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaMinecart;
import com.cytevia.cavegame.content.entity.AlphaMinecartType;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Puts a minecart of its type on the rail clicked.
 */
public class AlphaMinecartItem extends Item {
    /**
     * The cart type handed to AlphaMinecart.create for every cart this item places.
     */
    private final AlphaMinecartType type;

    public AlphaMinecartItem(Item.Properties properties, AlphaMinecartType type) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).is(CaveGameBlocks.RAIL.get())) {
            return InteractionResult.PASS;
        }
        // Only the server adds the entity. Both sides consume the item and return SUCCESS.
        if (!level.isClientSide()) {
            level.addFreshEntity(AlphaMinecart.create(level, pos, this.type));
        }
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
