// Stand-in for Minecraft's NearestAttackableTargetGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import org.jspecify.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final TargetingConditions.@Nullable Selector selector;
    protected @Nullable LivingEntity target;
    /**
     * mustReach is ignored, so targets are taken without checking for a path to them, unlike
     * Minecraft.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, TargetingConditions.@Nullable Selector selector) {
        super(mob, mustSee);
        this.targetType = targetType; this.randomInterval = randomInterval; this.selector = selector;
        setFlags(EnumSet.of(Flag.TARGET));
    }
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
        findTarget();
        return target != null;
    }
    protected void findTarget() {
        double range = getFollowDistance();
        target = mob.level().getEntities(mob, mob.getBoundingBox().inflate(range, 4.0, range)).stream().filter(targetType::isInstance).map(targetType::cast)
            .filter(t -> mob.canAttack(t) && mob.distanceToSqr(t) <= range * range && (!mustSee || mob.getSensing().hasLineOfSight(t))
                && (selector == null || !(mob.level() instanceof ServerLevel level) || selector.test(t, level)))
            .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
    }
    public void start() { mob.setTarget(target); }
}
