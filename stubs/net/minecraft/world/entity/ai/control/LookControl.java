// Stand-in for Minecraft's LookControl: only what cavegame calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Snaps at once, ignoring yMax and xMax, and sets body rather than head yaw, while Minecraft turns
 * the head a limited step per tick.
 */
public class LookControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean hasWanted;
    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity entity, float yMax, float xMax) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ()); }
    public void setLookAt(double x, double y, double z) { wantedX = x; wantedY = y; wantedZ = z; hasWanted = true; }
    public void tick() {
        if (!hasWanted) return;
        hasWanted = false;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
        mob.setXRot((float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI));
        if (mob.getNavigation().isDone()) mob.setYRot((float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }
}
