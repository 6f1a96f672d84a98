/*
 * On use, traces the player's line of sight, stopping at fluid sources as well as blocks. When
 * something is hit, the server spawns an AlphaBoat centred over it, and one item is used up on
 * both sides.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaBoat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Puts a boat down above the block or water source looked at.
 */
public class AlphaBoatItem extends Item {
    /**
     * CENTRE puts the boat in the middle of the hit block in x and z. DROP_HEIGHT places it 1.5
     * above the block's base, half a block over its top: a hit at y 62 spawns at y 63.5.
     */
    private static final double CENTRE = 0.5D;
    private static final double DROP_HEIGHT = 1.5D;

    public AlphaBoatItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
        if (hit.getType() != HitResult.Type.BLOCK) {
            // A miss returns PASS before anything is consumed.
            return InteractionResult.PASS;
        }
        BlockPos pos = hit.getBlockPos();
        if (!level.isClientSide()) {
            level.addFreshEntity(AlphaBoat.create(level, pos.getX() + CENTRE, pos.getY() + DROP_HEIGHT, pos.getZ() + CENTRE));
        }
        // consume leaves the stack untouched for a player with infinite materials.
        player.getItemInHand(hand).consume(1, player);
        return InteractionResult.SUCCESS;
    }
}
