/*
 * One class serves the empty bucket and every filled one, told apart by the fluid passed in, with
 * Fluids.EMPTY marking the empty bucket. On use it traces the player's look, stopping at fluid
 * sources when empty and ignoring fluids when full. An empty bucket turns a hit source of this
 * mod's water or lava into air and becomes the matching full bucket. A full bucket places its
 * fluid's block against the hit face and becomes an empty bucket.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.registry.CaveGameFluids;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Alpha bucket: the empty one scoops up a source of the Alpha water or lava, a full one pours its source
 * onto the face looked at (unless a solid block is there) and becomes an empty bucket.
 */
public class AlphaBucketItem extends Item {
    private final Fluid content;

    public AlphaBucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        boolean empty = this.content == Fluids.EMPTY;
        // A full bucket ignores fluids, so the ray passes through water or lava and pours against
        // the block behind it.
        BlockHitResult hit = getPlayerPOVHitResult(level, player, empty ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
        if (hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResult.PASS;
        }
        BlockPos pos = hit.getBlockPos();
        Item result;
        if (empty) {
            FluidState fluid = level.getFluidState(pos);
            // Any other fluid, or no fluid at all, returns PASS with nothing changed.
            if (fluid.is(CaveGameFluids.WATER.get())) {
                result = CaveGameItems.WATER_BUCKET.get();
            } else if (fluid.is(CaveGameFluids.LAVA.get())) {
                result = CaveGameItems.LAVA_BUCKET.get();
            } else {
                return InteractionResult.PASS;
            }
            // The source is cleared on whichever side runs this; there is no side check.
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        } else {
            // Pours into the neighbour across the hit face: aiming at the top of a block at y 64
            // places the fluid at y 65.
            pos = pos.relative(hit.getDirection());
            // A solid block there stops the pour; a non-solid one is overwritten by the fluid's
            // block.
            if (level.getBlockState(pos).isSolid()) {
                return InteractionResult.PASS;
            }
            level.setBlockAndUpdate(pos, this.content.defaultFluidState().createLegacyBlock());
            result = CaveGameItems.BUCKET.get();
        }
        // The hand's stack is replaced outright with a single result item.
        player.setItemInHand(hand, new ItemStack(result));
        return InteractionResult.SUCCESS;
    }
}
