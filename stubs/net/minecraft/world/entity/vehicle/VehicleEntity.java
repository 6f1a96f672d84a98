// Stand-in for Minecraft's VehicleEntity: only what cavegame calls.
package net.minecraft.world.entity.vehicle;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class VehicleEntity extends Entity {
    private static final int HURT_TIME = 10, DAMAGE_SCALE = 10, DESTROY_DAMAGE = 40;
    private int hurtTime, hurtDir = 1;
    private float damage;
    public VehicleEntity(EntityType<?> type, Level level) { super(type, level); }
    /**
     * Hurt time, hurt direction and damage are plain fields here, not synced entity data as in
     * Minecraft, so clients never see them change.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public int getHurtTime() { return hurtTime; }
    public void setHurtTime(int hurtTime) { this.hurtTime = hurtTime; }
    public int getHurtDir() { return hurtDir; }
    public void setHurtDir(int hurtDir) { this.hurtDir = hurtDir; }
    public float getDamage() { return damage; }
    public void setDamage(float damage) { this.damage = damage; }
    protected abstract Item getDropItem();
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved()) return true;
        setHurtDir(-getHurtDir());
        setHurtTime(HURT_TIME);
        setDamage(getDamage() + amount * DAMAGE_SCALE);
        boolean creative = source.getEntity() instanceof Player player && player.getAbilities().instabuild;
        if (creative) discard();
        else if (getDamage() > DESTROY_DAMAGE) destroy(level, source);
        return true;
    }
    protected void destroy(ServerLevel level, DamageSource source) {
        kill(level);
        spawnAtLocation(level, getDropItem());
    }
}
