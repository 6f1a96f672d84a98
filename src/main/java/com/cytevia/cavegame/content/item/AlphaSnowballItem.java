/*
 * Each use takes one snowball and plays the throw sound at the player's position. On the server it
 * also spawns an AlphaSnowball thrown by the player.
 */
package com.cytevia.cavegame.content.item;

import com.cytevia.cavegame.content.entity.AlphaSnowball;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class AlphaSnowballItem extends Item {
    private static final float VOLUME = 0.5F;
    private static final float PITCH = 0.4F;
    private static final float PITCH_SPREAD = 0.4F;
    private static final float PITCH_BASE = 0.8F;

    public AlphaSnowballItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.getItemInHand(hand).consume(1, player);
        // The pitch is 0.4 divided by a random value in [0.8, 1.2), so it lands between about 0.33
        // and 0.5. Passing null as the player sends the sound to the thrower as well.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS,
                VOLUME, PITCH / (level.getRandom().nextFloat() * PITCH_SPREAD + PITCH_BASE));
        if (!level.isClientSide()) {
            level.addFreshEntity(new AlphaSnowball(level, player));
        }
        return InteractionResult.SUCCESS;
    }
}
