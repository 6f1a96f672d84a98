// Stand-in for Minecraft's LivingEntity: only what cavegame calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

/**
 * Keeps health in a plain field rather than synched data, and its save and load hooks are empty,
 * unlike Minecraft, which syncs health to clients and saves it with the entity.
 */
public abstract class LivingEntity extends Entity {
    private static final int SWING_DURATION = 6, HURT_DURATION = 10, INVULNERABLE_DURATION = 20, DEATH_DURATION = 20, JUMP_DELAY = 10;
    private static final float WALK_ANIMATION_SCALE = 4.0F, WALK_ANIMATION_FACTOR = 0.4F;
    private static final float STEP_HEIGHT = 0.6F, JUMP_POWER = 0.42F, SAFE_FALL_DISTANCE = 3.0F, INPUT_DECAY = 0.98F;
    private static final double GRAVITY = 0.08, AIR_DRAG = 0.98, KNOCKBACK_LIFT = 0.4, CLIMB_SPEED = 0.2, CLIMB_DRIFT = 0.15;
    private static final double SIGHT_RANGE = 128.0;
    private final AttributeMap attributes;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected float lastHurt;
    public int swingTime, hurtTime, deathTime;
    public boolean swinging;
    public float attackAnim, oAttackAnim;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public float xxa, yya, zza;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    protected boolean jumping, dead;
    private int noJumpDelay;
    private float health;
    private @Nullable LivingEntity lastHurtMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }
    public int getArmorValue() { return Mth.floor(getAttributeValue(Attributes.ARMOR)); }
    public float maxUpStep() { return STEP_HEIGHT; }
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    public boolean hasInfiniteMaterials() { return false; }
    public EquipmentSlot getEquipmentSlotForItem(ItemStack stack) { EquipmentSlot slot = stack.getItem().getEquipmentSlot(); return slot != null ? slot : EquipmentSlot.MAINHAND; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getWeaponItem() { return getMainHandItem(); }

    public void tick() {
        super.tick();
        updateSwingTime();
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying() && ++deathTime >= DEATH_DURATION) remove(RemovalReason.KILLED);
        aiStep();
        walkAnimation.update(Math.min((float) Math.sqrt((getX() - xo) * (getX() - xo) + (getZ() - zo) * (getZ() - zo)) * WALK_ANIMATION_SCALE, 1.0F), WALK_ANIMATION_FACTOR);
    }
    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        if (!canSimulateMovement()) setDeltaMovement(getDeltaMovement().scale(AIR_DRAG));
        if (isDeadOrDying()) { jumping = false; xxa = 0.0F; zza = 0.0F; }
        else if (isEffectiveAi()) serverAiStep();
        if (jumping && onGround() && noJumpDelay == 0) { jumpFromGround(); noJumpDelay = JUMP_DELAY; }
        applyInput();
        if (canSimulateMovement() && isEffectiveAi()) travel(new Vec3(xxa, yya, zza));
    }
    protected void serverAiStep() {}
    protected void applyInput() { xxa *= INPUT_DECAY; zza *= INPUT_DECAY; }
    public boolean canSimulateMovement() { return !level().isClientSide(); }
    public boolean isEffectiveAi() { return !level().isClientSide(); }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    /**
     * Jump height is fixed at 0.42 here, while Minecraft reads the jump strength attribute, scales
     * it by the block's jump factor and adds a sprint boost.
     */
    public void jumpFromGround() { Vec3 v = getDeltaMovement(); setDeltaMovement(v.x, Math.max(JUMP_POWER, v.y), v.z); }
    public void travel(Vec3 input) {
        if (shouldTravelInFluid(level().getFluidState(blockPosition()))) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            setDeltaMovement(getDeltaMovement().scale(isInWater() ? 0.8 : 0.5).add(0, -0.02, 0));
            return;
        }
        float friction = onGround() ? level().getBlockState(blockPosition().below()).getBlock().getFriction() * 0.91F : 0.91F;
        moveRelative(onGround() ? getSpeed() * (0.21600002F / (friction * friction * friction)) : 0.02F, input);
        setDeltaMovement(handleOnClimbable(getDeltaMovement()));
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        if ((horizontalCollision || jumping) && onClimbable()) v = new Vec3(v.x, CLIMB_SPEED, v.z);
        setDeltaMovement(v.x * friction, (v.y - GRAVITY) * AIR_DRAG, v.z * friction);
    }
    public boolean onClimbable() { return !isSpectator() && level().getBlockState(blockPosition()).is(BlockTags.CLIMBABLE); }
    private Vec3 handleOnClimbable(Vec3 v) {
        if (!onClimbable()) return v;
        resetFallDistance();
        return new Vec3(Mth.clamp(v.x, -CLIMB_DRIFT, CLIMB_DRIFT), Math.max(v.y, -CLIMB_DRIFT), Mth.clamp(v.z, -CLIMB_DRIFT, CLIMB_DRIFT));
    }
    protected boolean shouldTravelInFluid(FluidState fluid) { return (isInWater() || isInLava()) && !fluid.isEmpty(); }
    public void rideTick() { super.rideTick(); resetFallDistance(); }
    /**
     * Knockback resistance is not applied here, unlike Minecraft, which scales the strength down
     * by that attribute.
     */
    public void knockback(double strength, double x, double z) {
        if (strength <= 0.0 || x * x + z * z < 1.0E-5) return;
        Vec3 v = getDeltaMovement(), push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2.0 - push.x, onGround() ? Math.min(KNOCKBACK_LIFT, v.y / 2.0 + strength) : v.y, v.z / 2.0 - push.z);
    }
    public void swing(InteractionHand hand) { swing(hand, false); }
    /**
     * updateSelf is ignored and nothing is sent to other players, unlike Minecraft, which
     * broadcasts the swing from the server.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
        if (!swinging || swingTime >= getCurrentSwingDuration() / 2 || swingTime < 0) { swingTime = -1; swinging = true; swingingArm = hand; }
    }
    /**
     * Fixed at 6 ticks here, while Minecraft lengthens or shortens the swing for haste and mining
     * fatigue.
     */
    public int getCurrentSwingDuration() { return SWING_DURATION; }
    protected void updateSwingTime() {
        oAttackAnim = attackAnim;
        if (!swinging) swingTime = 0;
        else if (++swingTime >= getCurrentSwingDuration()) { swingTime = 0; swinging = false; }
        attackAnim = (float) swingTime / getCurrentSwingDuration();
    }
    public float getAttackAnim(float partialTick) {
        float delta = attackAnim - oAttackAnim;
        return oAttackAnim + (delta < 0.0F ? delta + 1.0F : delta) * partialTick;
    }

    /**
     * No invulnerability, blocking or effect checks are made here, unlike Minecraft, which returns
     * false for damage the entity is immune to.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying()) return false;
        if (invulnerableTime > INVULNERABLE_DURATION / 2) {
            if (amount <= lastHurt) return false;
            actuallyHurt(level, source, amount - lastHurt);
        } else {
            invulnerableTime = INVULNERABLE_DURATION;
            hurtTime = HURT_DURATION;
            actuallyHurt(level, source, amount);
        }
        lastHurt = amount;
        Entity attacker = source.getEntity();
        if (attacker != null) knockback(KNOCKBACK_LIFT, attacker.getX() - getX(), attacker.getZ() - getZ());
        if (isDeadOrDying()) die(source);
        else playSound(getHurtSound(source), getSoundVolume(), getVoicePitch());
        return true;
    }
    /**
     * Armor and absorption do not reduce the damage here, unlike Minecraft.
     */
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) { setHealth(getHealth() - amount); }
    /**
     * Drops loot but never experience, unlike Minecraft, which drops experience when the death
     * animation ends.
     */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
        playSound(getDeathSound(), getSoundVolume(), getVoicePitch());
        if (level() instanceof ServerLevel server) {
            boolean playerKill = source.getEntity() instanceof Player;
            dropFromLootTable(server, source, playerKill);
            dropCustomDeathLoot(server, source, playerKill);
        }
    }
    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean playerKill) {
        Optional<ResourceKey<LootTable>> table = getType().getDefaultLootTable();
        if (table.isEmpty()) return;
        LootParams.Builder params = new LootParams.Builder(level).withParameter(LootContextParams.THIS_ENTITY, this).withParameter(LootContextParams.ORIGIN, position())
            .withParameter(LootContextParams.DAMAGE_SOURCE, source).withOptionalParameter(LootContextParams.ATTACKING_ENTITY, source.getEntity())
            .withOptionalParameter(LootContextParams.DIRECT_ATTACKING_ENTITY, source.getDirectEntity());
        if (playerKill) params.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, (Player) source.getEntity());
        level.getServer().reloadableRegistries().getLootTable(table.get()).getRandomItems(params.create(LootContextParamSets.ENTITY), stack -> spawnAtLocation(level, stack));
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    public boolean shouldDropExperience() { return true; }
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        int damage = Mth.ceil((fallDistance - SAFE_FALL_DISTANCE) * multiplier);
        return damage > 0 && level() instanceof ServerLevel server && hurtServer(server, source, damage);
    }
    public void playSound(@Nullable SoundEvent sound, float volume, float pitch) { if (sound != null) super.playSound(sound, volume, pitch); }
    protected @Nullable SoundEvent getHurtSound(DamageSource source) { return null; }
    protected @Nullable SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1.0F; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }
    public void setLastHurtMob(Entity entity) { lastHurtMob = entity instanceof LivingEntity living ? living : null; }
    public boolean canAttack(LivingEntity target) {
        return !(target instanceof Player && level().getDifficulty() == Difficulty.PEACEFUL) && target.canBeSeenAsEnemy();
    }
    public boolean hasLineOfSight(Entity target) {
        Vec3 from = getEyePosition(), to = target.getEyePosition();
        return target.level() == level() && to.distanceTo(from) <= SIGHT_RANGE
            && level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }
    public boolean canBeSeenAsEnemy() { return isAlive() && !isSpectator(); }
    public boolean isPickable() { return !isRemoved(); }
}
