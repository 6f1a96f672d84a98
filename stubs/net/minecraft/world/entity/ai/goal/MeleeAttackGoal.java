// Stand-in for Minecraft's MeleeAttackGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    private static final int ATTACK_INTERVAL = 20, REPATH_INTERVAL = 4;
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextAttack, ticksUntilNextPathRecalculation;
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob; this.speedModifier = speedModifier; this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }
    /**
     * Only asks for a living target, while Minecraft also needs a path to it or the target in
     * reach, and checks at most once per second.
     */
    public boolean canUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive(); }
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        return t != null && t.isAlive() && (followingTargetEvenIfNotSeen || !mob.getNavigation().isDone()) && mob.canAttack(t);
    }
    public void start() { mob.getNavigation().moveTo(mob.getTarget(), speedModifier); ticksUntilNextPathRecalculation = 0; ticksUntilNextAttack = 0; }
    public void stop() { mob.getNavigation().stop(); }
    public boolean requiresUpdateEveryTick() { return true; }
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (--ticksUntilNextPathRecalculation <= 0 && (followingTargetEvenIfNotSeen || mob.getSensing().hasLineOfSight(target))) {
            // The delay stays 4 to 10 ticks here, while Minecraft adds more ticks when the target
            // is far away.
            ticksUntilNextPathRecalculation = REPATH_INTERVAL + mob.getRandom().nextInt(7);
            mob.getNavigation().moveTo(target, speedModifier);
        }
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(target);
    }
    protected void checkAndPerformAttack(LivingEntity target) {
        if (!canPerformAttack(target)) return;
        ticksUntilNextAttack = ATTACK_INTERVAL;
        mob.swing(InteractionHand.MAIN_HAND);
        if (mob.level() instanceof ServerLevel level) mob.doHurtTarget(level, target);
    }
    protected boolean canPerformAttack(LivingEntity target) { return isTimeToAttack() && mob.isWithinMeleeAttackRange(target) && mob.getSensing().hasLineOfSight(target); }
    protected boolean isTimeToAttack() { return ticksUntilNextAttack <= 0; }
}
