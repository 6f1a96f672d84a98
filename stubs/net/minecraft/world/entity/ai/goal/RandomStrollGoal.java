// Stand-in for Minecraft's RandomStrollGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected int interval;
    private @Nullable Vec3 wanted;
    /**
     * checkNoActionTime is ignored here, while Minecraft, when it is set, skips strolling once the
     * mob has gone 100 ticks without action.
     */
    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval, boolean checkNoActionTime) {
        this.mob = mob; this.speedModifier = speedModifier; this.interval = interval; setFlags(EnumSet.of(Flag.MOVE));
    }
    public boolean canUse() {
        if (mob.isVehicle() || mob.getRandom().nextInt(interval) != 0) return false;
        wanted = getPosition();
        return wanted != null;
    }
    protected @Nullable Vec3 getPosition() { return DefaultRandomPos.getPos(mob, 10, 7); }
    public boolean canContinueToUse() { return !mob.getNavigation().isDone() && !mob.isVehicle(); }
    public void start() { mob.getNavigation().moveTo(wanted.x, wanted.y, wanted.z, speedModifier); }
    public void stop() { mob.getNavigation().stop(); }
}
