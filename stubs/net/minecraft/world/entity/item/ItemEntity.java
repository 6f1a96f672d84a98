// Stand-in for Minecraft's ItemEntity: only what cavegame calls.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000, DEFAULT_PICKUP_DELAY = 10, MAX_HEALTH = 5;
    private static final double GRAVITY = 0.04, DRAG = 0.98, GROUND_FRICTION = 0.6 * 0.98, SCATTER = 0.1, LIFT = 0.2;
    private static final String TAG_ITEM = "Item", TAG_AGE = "Age", TAG_PICKUP_DELAY = "PickupDelay";
    private ItemStack item = ItemStack.EMPTY;
    private int age, pickupDelay, health = MAX_HEALTH;
    public final float bobOffs;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        bobOffs = random.nextFloat() * (float) Math.PI * 2.0F;
        setYRot(random.nextFloat() * 360.0F);
    }
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(random.nextDouble() * 2 * SCATTER - SCATTER, LIFT, random.nextDouble() * 2 * SCATTER - SCATTER);
        setItem(item);
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setPickUpDelay(int delay) { pickupDelay = delay; }
    public void setDefaultPickUpDelay() { pickupDelay = DEFAULT_PICKUP_DELAY; }
    public static float getSpin(float age, float bobOffset) { return age / 20.0F + bobOffset; }
    public boolean isAttackable() { return false; }

    public void playerTouch(Player player) {
        if (level().isClientSide() || pickupDelay > 0) return;
        if (player.getInventory().add(item) && item.isEmpty()) discard();
    }
    public void tick() {
        if (item.isEmpty()) { discard(); return; }
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, v.y - GRAVITY, v.z);
        move(MoverType.SELF, getDeltaMovement());
        double friction = onGround() ? GROUND_FRICTION : DRAG;
        v = getDeltaMovement();
        // On ground the vertical speed is reversed and halved every tick and the friction is
        // fixed, while Minecraft bounces only when falling and uses the block's own friction.
        setDeltaMovement(v.x * friction, v.y * DRAG * (onGround() ? -0.5 : 1.0), v.z * friction);
        if (!level().isClientSide() && ++age >= LIFETIME) discard();
    }
    /**
     * Every source counts here, while Minecraft ignores sources the item is immune to, such as
     * fire for fire-resistant items.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health -= (int) amount;
        if (health <= 0) discard();
        return true;
    }
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putShort(TAG_AGE, (short) age);
        output.putShort(TAG_PICKUP_DELAY, (short) pickupDelay);
        if (!item.isEmpty()) output.store(TAG_ITEM, ItemStack.CODEC, item);
    }
    protected void readAdditionalSaveData(ValueInput input) {
        age = input.getShortOr(TAG_AGE, (short) 0);
        pickupDelay = input.getShortOr(TAG_PICKUP_DELAY, (short) 0);
        setItem(input.read(TAG_ITEM, ItemStack.CODEC).orElse(ItemStack.EMPTY));
    }
}
