/*
 * Turns a clicked grass or dirt block into farmland, unless the block above it is solid. Both
 * sides play the farmland step sound. Only the server changes the block, wears the hoe by one and
 * may drop seeds. Only grass can yield seeds.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tills grass or dirt with nothing solid above into farmland; tilled grass turns up seeds one
 * time in eight.
 */
public class AlphaHoeItem extends Item {
    /**
     * Seeds drop when nextInt(8) returns 0, which is one outcome in eight.
     */
    private static final int SEEDS_CHANCE_IN = 8;
    private static final float PITCH_SCALE = 0.8F;

    public AlphaHoeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        boolean grass = state.is(CaveGameBlocks.GRASS.get());
        // Java binds && tighter than ||. So the click passes when the block is neither grass nor
        // dirt, or when anything solid sits on top of it.
        if (!grass && !state.is(CaveGameBlocks.DIRT.get()) || level.getBlockState(pos.above()).isSolid()) {
            return InteractionResult.PASS;
        }
        BlockState farmland = CaveGameBlocks.FARMLAND.get().defaultBlockState();
        SoundType sound = farmland.getSoundType();
        // The volume is averaged with 1, so a sound volume of 0.6 plays at 0.8 and 1.0 stays 1.0.
        // The pitch is scaled to 80 percent.
        level.playSound(context.getPlayer(), pos, sound.getStepSound(), SoundSource.BLOCKS,
                (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * PITCH_SCALE);
        // On the client the use only plays the sound and returns SUCCESS. Block, durability and
        // seed changes come from the server.
        if (!level.isClientSide()) {
            level.setBlockAndUpdate(pos, farmland);
            context.getItemInHand().hurtAndBreak(1, context.getPlayer(),
                    context.getHand() == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
            if (grass && level.getRandom().nextInt(SEEDS_CHANCE_IN) == 0) {
                // The seeds pop out in the cell above the new farmland.
                Block.popResource(level, pos.above(), new ItemStack(CaveGameItems.SEEDS.get()));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
