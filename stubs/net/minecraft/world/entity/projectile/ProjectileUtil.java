// Stand-in for Minecraft's ProjectileUtil: only what cavegame calls.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private static final double HIT_MARGIN = 0.3;
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> canHit) {
        Vec3 from = projectile.position(), to = from.add(projectile.getDeltaMovement());
        HitResult hit = projectile.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        Entity best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Entity entity : projectile.level().getEntities(projectile, projectile.getBoundingBox().expandTowards(projectile.getDeltaMovement()).inflate(1.0))) {
            if (!canHit.test(entity)) continue;
            Vec3 at = entity.getBoundingBox().inflate(HIT_MARGIN).clip(from, to).orElse(null);
            if (at != null && from.distanceToSqr(at) < bestDistance) { best = entity; bestDistance = from.distanceToSqr(at); }
        }
        // The hit point found above is dropped, whereas Minecraft's result carries it as the hit
        // location.
        return best != null ? new EntityHitResult(best) : hit;
    }
}
