// Stand-in for Minecraft's ThrowableProjectile: only what cavegame calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public abstract class ThrowableProjectile extends Projectile {
    private static final double GRAVITY = 0.03;
    private static final float AIR_INERTIA = 0.99F, WATER_INERTIA = 0.8F;
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) { super(type, level); }
    protected double getDefaultGravity() { return GRAVITY; }
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        else setPos(position().add(getDeltaMovement()));
        setDeltaMovement(getDeltaMovement().scale(isInWater() ? WATER_INERTIA : AIR_INERTIA));
        applyGravity();
    }
    protected void onHit(HitResult result) {
        super.onHit(result);
        // Any hit removes the projectile here; Minecraft's ThrowableProjectile does not discard on
        // hit, and subclasses such as Snowball do so themselves.
        if (!level().isClientSide()) discard();
    }
}
