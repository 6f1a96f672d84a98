// Stand-in for Minecraft's Slime: only what cavegame calls.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ConversionParams;
import net.minecraft.world.entity.ConversionType;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Slime extends Mob {
    private static final EntityDataAccessor<Integer> ID_SIZE = SynchedEntityData.defineId(Slime.class, EntityDataSerializers.INT);
    private static final int MAX_SIZE = 127, JUMP_DELAY_BASE = 10, JUMP_DELAY_SPREAD = 20;
    public float targetSquish, squish, oSquish;
    private boolean wasOnGround;

    public Slime(EntityType<? extends Slime> type, Level level) {
        super(type, level);
        moveControl = new SlimeMoveControl(this);
    }
    protected void defineSynchedData(SynchedEntityData.Builder builder) { super.defineSynchedData(builder); builder.define(ID_SIZE, 1); }
    protected void registerGoals() {
        goalSelector.addGoal(1, new SlimeGoal(this, 0));
        goalSelector.addGoal(2, new SlimeGoal(this, 1));
        goalSelector.addGoal(3, new SlimeGoal(this, 2));
        goalSelector.addGoal(5, new SlimeGoal(this, 3));
        // Only players are targeted, while Minecraft's slime also targets iron golems.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (target, level) -> Math.abs(target.getY() - getY()) <= 4.0));
    }
    public void setSize(int size, boolean updateHealth) {
        int s = Mth.clamp(size, 1, MAX_SIZE);
        entityData.set(ID_SIZE, s);
        refreshDimensions();
        // Only health scales with size here, while Minecraft also sets movement speed, attack
        // damage and experience from it.
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(s * s);
        if (updateHealth) setHealth(getMaxHealth());
    }
    public int getSize() { return entityData.get(ID_SIZE); }
    protected EntityDimensions getDefaultDimensions() { return super.getDefaultDimensions().scale(getSize()); }
    public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
    /**
     * Nothing here deals contact damage, while Minecraft's slime hurts players that touch it when
     * this is true.
     */
    protected boolean isDealsDamage() { return getSize() > 1 && isEffectiveAi(); }
    protected ParticleOptions getParticleType() { return ParticleTypes.ITEM_SLIME; }
    protected int getJumpDelay() { return random.nextInt(JUMP_DELAY_SPREAD) + JUMP_DELAY_BASE; }
    protected boolean doPlayJumpSound() { return getSize() > 0; }
    protected SoundEvent getSquishSound() { return SoundEvents.SLIME_SQUISH; }
    protected SoundEvent getJumpSound() { return SoundEvents.SLIME_JUMP; }
    public void tick() {
        oSquish = squish;
        squish += (targetSquish - squish) * 0.5F;
        super.tick();
        if (onGround() && !wasOnGround) {
            // Every particle starts at the slime's own position, while Minecraft scatters them in
            // a ring sized by the slime.
            if (!spawnCustomParticles()) for (int i = 0; i < getBbWidth() * 32.0F; i++) level().addParticle(getParticleType(), getX(), getY(), getZ(), 0.0, 0.0, 0.0);
            playSound(getSquishSound(), getSoundVolume(), getVoicePitch() / 0.8F);
            targetSquish = -0.5F;
        } else if (!onGround() && wasOnGround) targetSquish = 1.0F;
        wasOnGround = onGround();
        targetSquish *= 0.6F;
    }
    protected boolean spawnCustomParticles() { return false; }
    /**
     * The lift is a fixed 0.42, without the block jump factor and jump boost that Minecraft's jump
     * power includes.
     */
    public void jumpFromGround() { Vec3 v = getDeltaMovement(); setDeltaMovement(v.x, 0.42F, v.z); }
    public void remove(RemovalReason reason) {
        int size = getSize();
        if (!level().isClientSide() && size > 1 && isDeadOrDying())
            for (int i = 0; i < 2 + random.nextInt(3); i++)
                convertTo((EntityType<Slime>) getType(), new ConversionParams(ConversionType.SPLIT_ON_DEATH, false, false), EntitySpawnReason.TRIGGERED, child -> child.setSize(size / 2, true));
        super.remove(reason);
    }

    private static class SlimeMoveControl extends MoveControl {
        private final Slime slime;
        private float yRot;
        private int jumpDelay;
        private boolean aggressive;
        SlimeMoveControl(Slime slime) { super(slime); this.slime = slime; yRot = slime.getYRot(); }
        void setDirection(float yRot, boolean aggressive) { this.yRot = yRot; this.aggressive = aggressive; }
        public void tick() {
            // Snaps straight to the wanted yaw, while Minecraft turns at most 90 degrees a tick.
            slime.setYRot(yRot);
            if (!hasWanted()) { slime.zza = 0; return; }
            clearWanted();
            if (!slime.onGround()) { slime.setSpeed((float) (getSpeedModifier() * slime.getSpeed())); return; }
            slime.setSpeed((float) (getSpeedModifier() * slime.getSpeed()));
            if (jumpDelay-- > 0) { slime.xxa = slime.zza = 0; slime.setSpeed(0); return; }
            jumpDelay = slime.getJumpDelay() / (aggressive ? 3 : 1);
            slime.getJumpControl().jump();
            if (slime.doPlayJumpSound()) slime.playSound(slime.getJumpSound(), slime.getSoundVolume(), slime.getVoicePitch());
        }
    }

    private static class SlimeGoal extends Goal {
        private final Slime slime;
        private final int kind;
        SlimeGoal(Slime slime, int kind) { this.slime = slime; this.kind = kind; setFlags(EnumSet.of(kind == 0 ? Flag.JUMP : Flag.LOOK, Flag.MOVE)); }
        public boolean canUse() {
            LivingEntity target = slime.getTarget();
            return switch (kind) {
                case 0 -> slime.isInWater() || slime.isInLava();
                // There is no time limit, while Minecraft's slime gives up an attack after 300
                // ticks.
                case 1 -> target != null && target.isAlive() && slime.canAttack(target);
                case 2 -> target == null && slime.random.nextInt(60) == 0;
                default -> true;
            };
        }
        public boolean requiresUpdateEveryTick() { return true; }
        public void tick() {
            SlimeMoveControl control = (SlimeMoveControl) slime.getMoveControl();
            LivingEntity target = slime.getTarget();
            if (kind == 0 && slime.random.nextFloat() < 0.8F) slime.getJumpControl().jump();
            if (kind == 1 && target != null) {
                slime.getLookControl().setLookAt(target, 10.0F, 10.0F);
                control.setDirection((float) (Mth.atan2(target.getZ() - slime.getZ(), target.getX() - slime.getX()) * 180.0 / Math.PI) - 90.0F, slime.isDealsDamage());
            }
            if (kind == 2) control.setDirection(slime.random.nextInt(360), false);
            control.setWantedPosition(slime.getX(), slime.getY(), slime.getZ(), 1.0);
        }
    }
}
