// Stand-in for NeoForge's ViewportEvent: only what cavegame calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.level.material.FogType;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    public static class RenderFog extends ViewportEvent {
        private final FogType type;
        private float farPlaneDistance;
        private float nearPlaneDistance;
        public RenderFog(FogType type, float farPlaneDistance, float nearPlaneDistance) { this.type = type; this.farPlaneDistance = farPlaneDistance; this.nearPlaneDistance = nearPlaneDistance; }
        public FogType getType() { return type; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public void setFarPlaneDistance(float distance) { farPlaneDistance = distance; }
        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public void setNearPlaneDistance(float distance) { nearPlaneDistance = distance; }
    }
}
