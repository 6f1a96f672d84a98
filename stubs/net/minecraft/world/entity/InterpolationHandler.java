// Stand-in for Minecraft's InterpolationHandler: only what cavegame calls.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class InterpolationHandler {
    private final Entity entity;
    private final int steps;
    private Vec3 target = Vec3.ZERO;
    private float targetYRot, targetXRot;
    private int remaining;
    public InterpolationHandler(Entity entity, int steps) { this.entity = entity; this.steps = steps; }
    public boolean hasActiveInterpolation() { return remaining > 0; }
    public void interpolate() {
        if (remaining <= 0) return;
        double f = 1.0 / remaining--;
        Vec3 p = entity.position();
        entity.setPos(p.add(target.subtract(p).scale(f)));
        entity.setYRot(entity.getYRot() + (float) (Mth.wrapDegrees(targetYRot - entity.getYRot()) * f));
        entity.setXRot(entity.getXRot() + (float) ((targetXRot - entity.getXRot()) * f));
    }
}
