/*
 * Handles the use of flint and steel on a block, aiming at the cell one step out from the clicked
 * face. The sound and the fire block appear only when that cell is air. The durability loss and
 * the SUCCESS result happen whatever the cell holds.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.registry.CaveGameBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Lights fire in the air before the clicked face; wears by one on every use, lit or not.
 */
public class AlphaFlintAndSteelItem extends Item {
    private static final float VOLUME = 1.0F;
    private static final float PITCH_SPREAD = 0.4F;
    private static final float PITCH_BASE = 0.8F;

    public AlphaFlintAndSteelItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (level.getBlockState(pos).isAir()) {
            // The pitch is random in [0.8, 1.2). A nextFloat of 0.5 gives 0.5 * 0.4 + 0.8 = 1.0.
            level.playSound(context.getPlayer(), pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, VOLUME,
                    level.getRandom().nextFloat() * PITCH_SPREAD + PITCH_BASE);
            level.setBlockAndUpdate(pos, CaveGameBlocks.FIRE.get().defaultBlockState());
        }
        // The damage is charged against the equipment slot of the hand that made the use, so an
        // off-hand use reports the off-hand slot.
        context.getItemInHand().hurtAndBreak(1, context.getPlayer(),
                context.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        return InteractionResult.SUCCESS;
    }
}
