/*
 * A cow that turns a bucket held in the interacting hand into a milk bucket and ignores every
 * other item. It plays the classic cow sounds at a reduced volume of 0.4, and its death reuses the
 * hurt sound.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.cow.CowSoundVariant;
import net.minecraft.world.entity.animal.cow.CowSoundVariants;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Alpha cow. Bucketing with {@link CaveGameItems#BUCKET} yields
 * {@link CaveGameItems#MILK_BUCKET}.
 */
public class AlphaCow extends AlphaAnimal {

    public static final float WIDTH = 0.9F;
    public static final float HEIGHT = 1.3F;

    /** Volume of the cow's sounds, quieter than the default. */
    private static final float ALPHA_SOUND_VOLUME = 0.4F;

    public AlphaCow(EntityType<? extends AlphaCow> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Uses the shared animal health constant rather than a cow-specific value.
        return AlphaAnimal.createAlphaAnimalAttributes(ALPHA_HEALTH);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Any other item passes without falling back to the superclass interaction.
        if (!player.getItemInHand(hand).is(CaveGameItems.BUCKET.get())) {
            return InteractionResult.PASS;
        }

        // Melken: den Eimer gegen Milch tauschen.
        player.setItemInHand(hand, new ItemStack(CaveGameItems.MILK_BUCKET.get()));

        // The whole held stack is replaced by a single milk bucket, and with no side check this
        // runs on both client and server.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected float getSoundVolume() {
        return ALPHA_SOUND_VOLUME;
    }

    private static CowSoundVariant classicSounds() {
        // Always the classic cow variant's sounds.
        return SoundEvents.COW_SOUNDS.get(CowSoundVariants.SoundSet.CLASSIC);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return classicSounds().ambientSound().value();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return classicSounds().hurtSound().value();
    }

    @Override
    protected SoundEvent getDeathSound() {
        // Death plays the hurt sound.
        return classicSounds().hurtSound().value();
    }
}
