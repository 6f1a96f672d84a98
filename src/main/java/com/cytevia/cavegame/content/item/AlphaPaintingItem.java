/*
 * On a side face, asks AlphaPainting.hangOnWall for a painting at the clicked block and face. When
 * one comes back, the server adds it as an entity and one item is used up.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaPainting;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Hangs a random painting that fits on the side of the block clicked.
 */
public class AlphaPaintingItem extends Item {
    public AlphaPaintingItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Direction face = context.getClickedFace();
        // Top and bottom faces are turned away before any lookup, so paintings go only on the four
        // horizontal faces.
        if (face.getAxis() == Direction.Axis.Y) {
            return InteractionResult.PASS;
        }
        Level level = context.getLevel();
        AlphaPainting painting = AlphaPainting.hangOnWall(level, context.getClickedPos(), face);
        // When hangOnWall returns null, nothing is added or consumed, yet the use still returns
        // SUCCESS.
        if (painting != null) {
            if (!level.isClientSide()) {
                level.addFreshEntity(painting);
            }
            context.getItemInHand().consume(1, context.getPlayer());
        }
        return InteractionResult.SUCCESS;
    }
}
