// Stand-in for Minecraft's LookAtPlayerGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.Comparator;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.jspecify.annotations.Nullable;

public class LookAtPlayerGoal extends Goal {
    private static final float PROBABILITY = 0.02F;
    private static final int LOOK_TIME = 40, LOOK_SPREAD = 40;
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected @Nullable Entity lookAt;
    private int lookTime;
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob; this.lookAtType = lookAtType; this.lookDistance = lookDistance; setFlags(EnumSet.of(Flag.LOOK));
    }
    public boolean canUse() {
        if (mob.getRandom().nextFloat() >= PROBABILITY) return false;
        // Takes the nearest matching entity with no further test, whereas Minecraft also filters
        // candidates through non-combat targeting conditions limited to the look distance.
        lookAt = mob.getTarget() != null ? mob.getTarget() : mob.level().getEntities(mob, mob.getBoundingBox().inflate(lookDistance, 3.0, lookDistance)).stream()
            .filter(lookAtType::isInstance).min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return lookAt != null;
    }
    public boolean canContinueToUse() { return lookAt.isAlive() && mob.distanceToSqr(lookAt) <= lookDistance * lookDistance && lookTime > 0; }
    public void start() { lookTime = LOOK_TIME + mob.getRandom().nextInt(LOOK_SPREAD); }
    public void stop() { lookAt = null; }
    public void tick() { if (lookAt.isAlive()) { mob.getLookControl().setLookAt(lookAt.getX(), lookAt.getEyeY(), lookAt.getZ()); lookTime--; } }
}
