/*
 * Projectile fired from a living shooter's hand, with lighter gravity, a fixed 4 damage per hit
 * and pickup limited to the shooter. A hit that deals damage removes the arrow, while a rejected
 * hit bounces it back.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.registry.CaveGameEntities;
import com.cytevia.cavegame.registry.CaveGameItems;

import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class AlphaArrow extends AbstractArrow {
    public static final float ALPHA_SHOT_VELOCITY = 1.5F;
    public static final float ALPHA_SHOT_INACCURACY = 1.0F;
    private static final double ALPHA_GRAVITY = 0.03;
    private static final float ALPHA_WATER_INERTIA = 0.8F;
    private static final float ALPHA_DAMAGE = 4.0F;
    private static final float ALPHA_HAND_OFFSET = 0.16F;
    private static final double DEFLECT_SCALE = -0.1D;
    private static final float HALF_TURN = 180.0F;
    private static final float HIT_PITCH_SPREAD = 0.2F;
    private static final float HIT_PITCH_BASE = 0.9F;
    private static final float HIT_PITCH_SCALE = 1.2F;

    public AlphaArrow(EntityType<? extends AlphaArrow> type, Level level) {
        super(type, level);
    }

    // Spawns at the shooter's hand, offset sideways along the yaw.
    public AlphaArrow(Level level, LivingEntity owner) {
        super(CaveGameEntities.ARROW.get(), owner, level, new ItemStack(CaveGameItems.ARROW.get()), null);
        // Converts the yaw from degrees to radians; at yaw 0, cos is 1 and sin is 0, so the arrow
        // shifts 0.16 blocks toward negative x.
        float yaw = owner.getYRot() / HALF_TURN * (float) Math.PI;
        setPos(getX() - Mth.cos(yaw) * ALPHA_HAND_OFFSET, getY(), getZ() - Mth.sin(yaw) * ALPHA_HAND_OFFSET);
        // The roll offset is zero, and the speed of 1.5 and inaccuracy of 1.0 set the launch
        // velocity and its random spread.
        shootFromRotation(owner, owner.getXRot(), owner.getYRot(), 0.0F, ALPHA_SHOT_VELOCITY, ALPHA_SHOT_INACCURACY);
    }

    @Override
    protected double getDefaultGravity() {
        return ALPHA_GRAVITY;
    }

    @Override
    protected float getWaterInertia() {
        return ALPHA_WATER_INERTIA;
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(CaveGameItems.ARROW.get());
    }

    @Override
    protected boolean tryPickup(Player player) {
        // Other players are never allowed to pick it up, and neither is anyone when the owner is
        // null.
        return player == getOwner() && super.tryPickup(player);
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        Entity target = hitResult.getEntity();
        Entity owner = getOwner();
        // Without an owner, the arrow itself is credited as the damage source.
        DamageSource source = damageSources().arrow(this, owner != null ? owner : this);
        if (owner instanceof LivingEntity livingOwner) {
            livingOwner.setLastHurtMob(target);
        }

        if (target.hurtOrSimulate(source, ALPHA_DAMAGE)) {
            // The pitch is 1.2 divided by a value from 0.9 to 1.1, giving roughly 1.09 to 1.33.
            playSound(getHitGroundSoundEvent(), 1.0F, HIT_PITCH_SCALE / (random.nextFloat() * HIT_PITCH_SPREAD + HIT_PITCH_BASE));
            discard();
        } else {
            // A rejected hit reverses the velocity at a tenth of its size and turns both the yaw
            // and its previous value by 180 degrees, so the rotation does not interpolate across
            // the turn.
            setDeltaMovement(getDeltaMovement().scale(DEFLECT_SCALE));
            setYRot(getYRot() + HALF_TURN);
            yRotO += HALF_TURN;
        }
    }
}
