// Stand-in for Minecraft's TargetingConditions: only what cavegame calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class TargetingConditions {
    @FunctionalInterface
    public interface Selector { boolean test(LivingEntity target, ServerLevel level); }
}
