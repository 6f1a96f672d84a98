/*
 * Picks up players only when the spider's light level is below 0.5. The light test runs before the
 * costlier player search.
 */
package com.cytevia.cavegame.content.entity.ai;

import net.minecraft.world.entity.Mob;

public class AlphaSpiderTargetGoal extends AlphaNearestPlayerTargetGoal {

    private static final float DAYLIGHT_BRIGHTNESS = 0.5F;

    public AlphaSpiderTargetGoal(Mob mob) {
        super(mob);
    }

    @Override
    public boolean canUse() {
        return this.mob.getLightLevelDependentMagicValue() < DAYLIGHT_BRIGHTNESS && super.canUse();
    }
}
