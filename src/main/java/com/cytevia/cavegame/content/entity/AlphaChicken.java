/*
 * A chicken that runs a wing-flap animation, falls slowly, takes no fall damage and lays eggs on a
 * timer. Every AI step it first updates the flap fields read by the renderer, keeping previous
 * copies for interpolation. It then cuts downward speed while airborne. On the server the same
 * step counts down an egg timer, which is saved under EggLayTime; when it runs out an egg drops
 * and the timer restarts between 6000 and 11999 ticks. Sounds come from the classic adult chicken
 * set, and death reuses the hurt sound.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.chicken.ChickenSoundVariant;
import net.minecraft.world.entity.animal.chicken.ChickenSoundVariants;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * The Alpha chicken: flaps its wings, falls slowly, takes no fall damage and lays eggs.
 */
public class AlphaChicken extends AlphaAnimal {

    public static final float WIDTH = 0.3F;
    public static final float HEIGHT = 0.4F;

    /**
     * Passed to the shared animal attribute builder as max health.
     */
    private static final double ALPHA_CHICKEN_HEALTH = 4.0D;

    private static final String EGG_LAY_TIME_TAG = "EggLayTime";
    /**
     * The egg timer is drawn from 6000 plus nextInt(6000), so between 6000 and 11999 ticks.
     */
    private static final int EGG_LAY_BASE = 6000;
    private static final int EGG_LAY_SPREAD = 6000;
    /**
     * flapSpeed moves by -0.3 per step on the ground and +1.2 in the air, so one airborne step
     * already reaches the maximum of 1.
     */
    private static final float FLAP_SPEED_GROUNDED = -1.0F;
    private static final float FLAP_SPEED_AIRBORNE = 4.0F;
    private static final float FLAP_SPEED_STEP = 0.3F;
    private static final float FLAP_SPEED_MIN = 0.0F;
    private static final float FLAP_SPEED_MAX = 1.0F;
    /**
     * Airborne, flapping is raised to 1 and then scaled to 0.9; on the ground it decays
     * geometrically toward zero.
     */
    private static final float FLAPPING_DECAY = 0.9F;
    private static final float FLAP_ADVANCE = 2.0F;
    private static final double FALL_SLOWDOWN = 0.6D;
    private static final float EGG_PITCH_SPREAD = 0.2F;
    private static final float EGG_PITCH_BASE = 1.0F;

    // Fluegelschlag-Zustand fuer den Renderer.
    public float flap;
    /**
     * Previous-step copies let the renderer blend between steps.
     */
    public float oFlap;
    public float flapSpeed;
    public float oFlapSpeed;
    public float flapping = 1.0F;

    /**
     * Countdown ticks before the next egg.
     * Initialised from the entity's own (per-instance) random source.
     */
    private int eggTime = random.nextInt(EGG_LAY_SPREAD) + EGG_LAY_BASE;

    public AlphaChicken(EntityType<? extends AlphaChicken> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AlphaAnimal.createAlphaAnimalAttributes(ALPHA_CHICKEN_HEALTH);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Saving the countdown keeps the egg schedule across reloads.
        output.putInt(EGG_LAY_TIME_TAG, eggTime);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing tag keeps the randomly drawn initial countdown.
        eggTime = input.getIntOr(EGG_LAY_TIME_TAG, eggTime);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Fluegelschlag in der Luft und verlangsamtes Fallen.
        oFlap = flap;
        oFlapSpeed = flapSpeed;
        // Example: from 0 in the air, 0 + 4 * 0.3 = 1.2 is clamped to 1; on the ground it drops
        // 0.3 per step down to 0.
        flapSpeed += (onGround() ? FLAP_SPEED_GROUNDED : FLAP_SPEED_AIRBORNE) * FLAP_SPEED_STEP;
        flapSpeed = Mth.clamp(flapSpeed, FLAP_SPEED_MIN, FLAP_SPEED_MAX);
        if (!onGround() && flapping < FLAP_SPEED_MAX) {
            flapping = FLAP_SPEED_MAX;
        }
        flapping *= FLAPPING_DECAY;
        Vec3 movement = getDeltaMovement();
        // Downward speed is multiplied by 0.6 every step, so -0.5 becomes -0.3; upward motion is
        // left alone.
        if (!onGround() && movement.y < 0.0) {
            setDeltaMovement(movement.multiply(1.0D, FALL_SLOWDOWN, 1.0D));
        }
        // While airborne, flap advances 1.8 per step.
        flap += flapping * FLAP_ADVANCE;

        // The level check comes first, so the countdown only runs on the server. The pitch falls
        // between 0.8 and 1.2.
        if (level() instanceof ServerLevel level && --eggTime <= 0) {
            playSound(SoundEvents.CHICKEN_EGG, 1.0F, (random.nextFloat() - random.nextFloat()) * EGG_PITCH_SPREAD + EGG_PITCH_BASE);
            spawnAtLocation(level, new ItemStack(CaveGameItems.EGG.get()));
            eggTime = random.nextInt(EGG_LAY_SPREAD) + EGG_LAY_BASE;
        }
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damageModifier, DamageSource damageSource) {
        // Returning false means the chicken never takes fall damage.
        return false;
    }

    // Das klassische Huehner-Soundset.
    private static ChickenSoundVariant.ChickenSoundSet classicSounds() {
        // Uses the adult sounds of the classic variant, whatever the chicken's age.
        return SoundEvents.CHICKEN_SOUNDS.get(ChickenSoundVariants.SoundSet.CLASSIC).adultSounds();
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
