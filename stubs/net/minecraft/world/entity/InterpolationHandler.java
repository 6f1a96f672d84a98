// Stand-in for Minecraft's InterpolationHandler: only what cavegame calls; no server positions arrive in-process, so none is ever active.
package net.minecraft.world.entity;

public class InterpolationHandler {
    public InterpolationHandler(Entity entity, int steps) {}
    public boolean hasActiveInterpolation() { return false; }
    public void interpolate() {}
}
