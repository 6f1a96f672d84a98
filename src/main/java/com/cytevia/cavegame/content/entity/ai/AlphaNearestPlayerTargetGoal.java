package com.cytevia.cavegame.content.entity.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

public class AlphaNearestPlayerTargetGoal extends NearestAttackableTargetGoal<Player> {

    private static final int EVERY_TICK = 0;
    private static final boolean NOT_REQUIRE_REACHABLE = false;

    public AlphaNearestPlayerTargetGoal(Mob mob) {
        this(mob, true);
    }

    /**
     * Scans for players on every tick, does not require a path to them, and applies no extra
     * filter. Whether the target must be seen is left to the caller.
     */
    public AlphaNearestPlayerTargetGoal(Mob mob, boolean mustSee) {
        super(mob, Player.class, EVERY_TICK, mustSee, NOT_REQUIRE_REACHABLE, null);
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive() && this.mob.canAttack(target);
    }
}
