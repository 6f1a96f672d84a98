/*
 * Holds spawn checks for naturally spawned mobs: whether a mob type allows spawning at its current
 * spot, and whether its bounding box is free.
 */
package com.cytevia.cavegame.world.spawn;

import com.cytevia.cavegame.content.entity.AlphaSpawnCheck;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public final class AlphaSpawnRules {
    private AlphaSpawnRules() {
    }

    public static boolean canSpawnAt(ServerLevel level, Mob mob) {
        // A mob that does not implement AlphaSpawnCheck is always refused; otherwise the mob
        // decides for itself.
        if (!(mob instanceof AlphaSpawnCheck check)) {
            return false;
        }
        return check.alphaCanSpawn(level);
    }

    public static boolean hasSpawnSpace(ServerLevel level, Mob mob) {
        AABB bounds = mob.getBoundingBox();
        // True only if the box hits no blocks, overlaps no other entity and contains no liquid.
        return level.noCollision(mob, bounds)
                && level.getEntities(mob, bounds).isEmpty()
                && !level.containsAnyLiquid(bounds);
    }
}
