// Stand-in for Minecraft's Mob: only what cavegame calls.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    private static final double DEFAULT_FOLLOW_RANGE = 16.0, ATTACK_REACH = Math.sqrt(2.04F) - 0.6F;
    private static final int POOF_PARTICLES = 20;
    protected final GoalSelector goalSelector = new GoalSelector(), targetSelector = new GoalSelector();
    protected int xpReward;
    protected LookControl lookControl = new LookControl(this);
    protected MoveControl moveControl = new MoveControl(this);
    protected JumpControl jumpControl = new JumpControl(this);
    protected PathNavigation navigation = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private @Nullable LivingEntity target;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.isClientSide()) registerGoals();
    }
    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, DEFAULT_FOLLOW_RANGE); }
    protected void registerGoals() {}

    public @Nullable LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public MoveControl getMoveControl() { return moveControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Sensing getSensing() { return sensing; }
    /**
     * Only sets the forward input here, while Minecraft's Mob also sets the entity's speed.
     */
    public void setSpeed(float speed) { zza = speed; }

    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) { ambientSoundTime = -getAmbientSoundInterval(); playSound(getAmbientSound(), getSoundVolume(), getVoicePitch()); }
    }
    /**
     * Target and goal selection run in full every tick here, while Minecraft does a full pass only
     * every other tick and in between ticks only running goals that need every tick.
     */
    protected void serverAiStep() {
        sensing.tick();
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }
    public int getAmbientSoundInterval() { return 80; }
    protected @Nullable SoundEvent getAmbientSound() { return null; }

    public boolean isWithinMeleeAttackRange(LivingEntity target) { return getBoundingBox().inflate(ATTACK_REACH, 0.0, ATTACK_REACH).intersects(target.getBoundingBox()); }
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Deals only the attack damage attribute, with none of the weapon, enchantment or
        // knockback effects that Minecraft applies.
        boolean hurt = target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        if (hurt) setLastHurtMob(target);
        return hurt;
    }
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) { return mobInteract(player, hand); }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void spawnAnim() {
        for (int i = 0; i < POOF_PARTICLES; i++)
            level().addParticle(ParticleTypes.POOF, getX() + (random.nextDouble() - 0.5) * getBbWidth(), getY(random.nextDouble()), getZ() + (random.nextDouble() - 0.5) * getBbWidth(),
                random.nextGaussian() * 0.02, random.nextGaussian() * 0.02, random.nextGaussian() * 0.02);
    }
    public <T extends Mob> @Nullable T convertTo(EntityType<T> type, ConversionParams params, EntitySpawnReason reason, ConversionParams.AfterConversion<T> afterConversion) {
        if (isRemoved()) return null;
        T mob = type.create(level(), reason);
        if (mob == null) return null;
        // Copies only position and rotation to the new mob, unlike Minecraft, which also carries
        // over state such as name and equipment.
        mob.snapTo(getX(), getY(), getZ(), getYRot(), getXRot());
        afterConversion.finalizeConversion(mob);
        level().addFreshEntity(mob);
        if (params.type() == ConversionType.SINGLE) discard();
        return mob;
    }
}
