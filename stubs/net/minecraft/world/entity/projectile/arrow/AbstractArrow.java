// Stand-in for Minecraft's AbstractArrow: only what cavegame calls.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class AbstractArrow extends Projectile {
    private static final double DEFAULT_GRAVITY = 0.05, BASE_DAMAGE = 2.0, EYE_DROP = 0.1, GROUND_BACKOFF = 0.05;
    private static final float AIR_INERTIA = 0.99F;
    private static final int SHAKE_TIME = 7, DESPAWN_TIME = 1200;
    protected boolean inGround;
    public int shakeTime;
    private int life;
    private ItemStack pickupItemStack;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); pickupItemStack = getDefaultPickupItem(); }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
        this(type, level);
        this.pickupItemStack = pickupItemStack.copy();
        setPos(owner.getX(), owner.getEyeY() - EYE_DROP, owner.getZ());
        setOwner(owner);
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected double getDefaultGravity() { return DEFAULT_GRAVITY; }
    protected float getWaterInertia() { return 0.6F; }
    protected abstract ItemStack getDefaultPickupItem();
    protected ItemStack getPickupItem() { return pickupItemStack.copy(); }
    protected SoundEvent getHitGroundSoundEvent() { return SoundEvents.ARROW_HIT; }
    public boolean isAttackable() { return false; }

    public void tick() {
        super.tick();
        if (shakeTime > 0) shakeTime--;
        if (inGround) { if (++life >= DESPAWN_TIME) discard(); return; }
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) onHit(hit);
        else setPos(position().add(getDeltaMovement()));
        if (isRemoved() || inGround) return;
        Vec3 v = getDeltaMovement();
        setYRot((float) (Mth.atan2(v.x, v.z) * 180.0 / Math.PI));
        setXRot((float) (Mth.atan2(v.y, v.horizontalDistance()) * 180.0 / Math.PI));
        setDeltaMovement(v.scale(isInWater() ? getWaterInertia() : AIR_INERTIA));
        applyGravity();
    }
    protected void onHitEntity(EntityHitResult result) {
        Entity owner = getOwner();
        // Speed times base damage, rounded up, with no random critical bonus, unlike Minecraft's
        // critical arrows.
        int damage = Mth.ceil(getDeltaMovement().length() * BASE_DAMAGE);
        if (result.getEntity().hurtOrSimulate(damageSources().arrow(this, owner != null ? owner : this), damage)) {
            playSound(getHitGroundSoundEvent(), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180.0F);
            yRotO += 180.0F;
        }
    }
    protected void onHitBlock(BlockHitResult result) {
        Vec3 at = result.getLocation();
        setPos(at.subtract(getDeltaMovement().normalize().scale(GROUND_BACKOFF)));
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
        shakeTime = SHAKE_TIME;
        playSound(getHitGroundSoundEvent(), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
    }
    public void playerTouch(Player player) {
        if (!level().isClientSide() && inGround && shakeTime <= 0 && tryPickup(player)) discard();
    }
    /**
     * Pickup depends only on the owner being a Player; Minecraft checks the arrow's pickup
     * setting, including its creative-only case.
     */
    protected boolean tryPickup(Player player) { return getOwner() instanceof Player && player.getInventory().add(getPickupItem()); }
    /**
     * Nothing is written or read, so the in-ground state, age and pickup stack are lost on save,
     * unlike Minecraft.
     */
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}
