// Stand-in for Minecraft's Projectile: only what cavegame calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
    private static final double SPREAD = 0.0172275;
    private @Nullable Entity owner;
    private boolean leftOwner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(@Nullable Entity owner) { this.owner = owner; }
    public @Nullable Entity getOwner() { return owner; }
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).normalize().add(random.nextGaussian() * SPREAD * inaccuracy, random.nextGaussian() * SPREAD * inaccuracy, random.nextGaussian() * SPREAD * inaccuracy).scale(velocity);
        setDeltaMovement(v);
        setYRot((float) (Mth.atan2(v.x, v.z) * 180.0 / Math.PI));
        setXRot((float) (Mth.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI));
        yRotO = getYRot();
        xRotO = getXRot();
    }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRotOffset, float velocity, float inaccuracy) {
        double x = Math.toRadians(xRot), y = Math.toRadians(yRot);
        shoot(-Math.sin(y) * Math.cos(x), -Math.sin(Math.toRadians(xRot + zRotOffset)), Math.cos(y) * Math.cos(x), velocity, inaccuracy);
        Vec3 m = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(m.x, shooter.onGround() ? 0.0 : m.y, m.z));
    }
    public void tick() {
        if (!leftOwner) leftOwner = owner == null || level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0)).stream().noneMatch(e -> e == owner);
        super.tick();
    }
    protected boolean canHitEntity(Entity target) { return target.isPickable() && !target.isSpectator() && (leftOwner || target != owner); }
    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }
    /**
     * Both hit handlers are empty in this stub, so a struck block is never told of the hit;
     * Minecraft's onHitBlock passes the hit to the block state's onProjectileHit.
     */
    protected void onHitEntity(EntityHitResult result) {}
    protected void onHitBlock(BlockHitResult result) {}
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
}
