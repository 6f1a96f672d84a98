// Stand-in for Minecraft's FloatGoal: only what cavegame calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;
    public FloatGoal(Mob mob) { this.mob = mob; setFlags(EnumSet.of(Flag.JUMP)); }
    /**
     * Any water depth counts here, while Minecraft needs water deeper than a threshold.
     */
    public boolean canUse() { return mob.isInWater() || mob.isInLava(); }
    public boolean requiresUpdateEveryTick() { return true; }
    public void tick() { if (mob.getRandom().nextFloat() < 0.8F) mob.getJumpControl().jump(); }
}
