// Stand-in for Minecraft's TargetGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import org.jspecify.annotations.Nullable;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected @Nullable LivingEntity targetMob;
    public TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; }
    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.FOLLOW_RANGE); }
    /**
     * With mustSee, a target out of sight is dropped at once here, while Minecraft keeps it for a
     * few seconds unseen.
     */
    public boolean canContinueToUse() {
        LivingEntity t = mob.getTarget();
        return t != null && mob.canAttack(t) && mob.distanceToSqr(t) <= getFollowDistance() * getFollowDistance() && (!mustSee || mob.getSensing().hasLineOfSight(t));
    }
    public void stop() { mob.setTarget(null); targetMob = null; }
}
