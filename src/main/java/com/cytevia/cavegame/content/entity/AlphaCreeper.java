/*
 * A hostile entity driven by a fuse counter. Its swell goal sets a synced direction; every tick
 * while alive, the direction is added to the counter, which never drops below zero. The primed
 * sound plays when the fuse starts from zero, and at 30 the creeper explodes with radius 3 and
 * removes itself. Only the counter is saved, as a short under Fuse; the direction always restarts
 * at -1. A creeper killed by an AlphaSkeleton also drops one of two records.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.content.entity.ai.AlphaCreeperSwellGoal;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The Alpha creeper: swells up once its fuse is lit and explodes when the fuse runs out.
 */
public class AlphaCreeper extends AlphaMonster {

    public static final float ALPHA_MOVE_SPEED = 0.5F;

    public static final float WIDTH = 0.6F;
    public static final float HEIGHT = 1.8F;

    private static final double ALPHA_ATTACK_DAMAGE = 2.0D;
    private static final float EXPLOSION_RADIUS = 3.0F;
    /**
     * The fuse length in ticks, counting one per tick while the direction is +1.
     */
    public static final int FUSE_TIME = 30;
    private static final float FUSE_SOUND_PITCH = 0.5F;
    /**
     * The default direction makes the counter shrink back toward 0.
     */
    private static final int DEFLATING = -1;
    private static final String FUSE_TAG = "Fuse";

    /**
     * The direction is synced data, so clients advance the same counter that getSwelling reads.
     */
    private static final EntityDataAccessor<Integer> DATA_SWELL_DIR =
            SynchedEntityData.defineId(AlphaCreeper.class, EntityDataSerializers.INT);

    // ---- Zuendfortschritt ----

    /** Current fuse progress, {@code 0..FUSE_TIME}. */
    private int swell;

    /** Previous-tick value of {@link #swell}, for render interpolation. */
    private int oldSwell;

    public AlphaCreeper(EntityType<? extends AlphaCreeper> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AlphaMonster.createAlphaMonsterAttributes(ALPHA_MOVE_SPEED, ALPHA_ATTACK_DAMAGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(DATA_SWELL_DIR, DEFLATING);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // The swell goal is the one that changes the direction through setSwellDir.
        goalSelector.addGoal(ATTACK_PRIORITY, new AlphaCreeperSwellGoal(this));
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putShort(FUSE_TAG, (short) swell);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing tag starts with an unlit fuse; the direction is not saved and comes back as
        // -1.
        swell = input.getShortOr(FUSE_TAG, (short) 0);
    }

    @Override
    public void tick() {
        if (isAlive()) {
            // Advances the fuse one step in the swell direction; the creeper explodes
            // once the fuse reaches FUSE_TIME.
            oldSwell = swell;
            int swellDir = getSwellDir();

            // The primed sound plays only when the counter starts rising from zero.
            if (swellDir > 0 && swell == 0) {
                playSound(SoundEvents.TNT_PRIMED, 1.0F, FUSE_SOUND_PITCH);
            }

            // The counter is clamped at 0, so deflating from 0 stays at 0; rising from 29 reaches
            // 30 and triggers the explosion.
            swell = Math.max(0, swell + swellDir);

            if (swell >= FUSE_TIME) {
                swell = FUSE_TIME;
                explode();
            }
        }

        super.tick();
    }

    public int getSwellDir() {
        return entityData.get(DATA_SWELL_DIR);
    }

    public void setSwellDir(int swellDir) {
        entityData.set(DATA_SWELL_DIR, swellDir);
    }

    /**
     * Interpolated fuse progress for rendering.
     */
    public float getSwelling(float partialTicks) {
        // The divisor is 28, not 30, so the result exceeds 1 near the end (30/28 ≈ 1.07). Example:
        // old 10, swell 11, partialTicks 0.5 gives 10.5/28 = 0.375.
        return (oldSwell + (swell - oldSwell) * partialTicks) / (FUSE_TIME - 2);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        // The normal loot still drops first.
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);

        // Von einem Skelett getoetet: eine zufaellige Schallplatte fallen lassen.
        Entity killer = damageSource.getEntity();

        // The source's entity is the one credited with the kill, such as the shooter of an arrow.
        if (killer instanceof AlphaSkeleton) {
            // Each of the two records has an even chance.
            Item record = random.nextBoolean() ? CaveGameItems.RECORD_13.get() : CaveGameItems.RECORD_CAT.get();
            spawnAtLocation(level, new ItemStack(record));
        }
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.CREEPER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.CREEPER_DEATH;
    }

    /**
     * Detonates at the creeper's position on the server, then removes the creeper.
     */
    private void explode() {
        // The explosion happens only on the server, but the creeper is discarded on whichever side
        // reaches this.
        if (level() instanceof ServerLevel level) {
            AlphaExplosion.explode(level, this, getX(), getY(), getZ(), EXPLOSION_RADIUS);
        }
        discard();
    }
}
