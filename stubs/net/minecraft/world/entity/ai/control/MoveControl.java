// Stand-in for Minecraft's MoveControl: only what cavegame calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class MoveControl {
    private static final float MAX_TURN = 90.0F;
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    private boolean hasWanted;
    public MoveControl(Mob mob) { this.mob = mob; }
    public void setWantedPosition(double x, double y, double z, double speed) { wantedX = x; wantedY = y; wantedZ = z; speedModifier = speed; hasWanted = true; }
    public boolean hasWanted() { return hasWanted; }
    protected void clearWanted() { hasWanted = false; }
    public double getSpeedModifier() { return speedModifier; }
    public void tick() {
        if (!hasWanted) { mob.setSpeed(0.0F); return; }
        hasWanted = false;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) { mob.setSpeed(0.0F); return; }
        float yaw = (float) (Mth.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        mob.setYRot(mob.getYRot() + Mth.clamp(Mth.wrapDegrees(yaw - mob.getYRot()), -MAX_TURN, MAX_TURN));
        mob.setSpeed((float) (speedModifier * mob.getSpeed()));
        // Jumps on any wall contact while on the ground, while Minecraft jumps when the wanted
        // spot is higher than a step.
        if (mob.horizontalCollision && mob.onGround()) mob.getJumpControl().jump();
    }
}
