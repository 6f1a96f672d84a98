// Stand-in for Minecraft's WalkAnimationState: only what cavegame calls.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld, speed, position;
    public void update(float movementSpeed, float factor) { speedOld = speed; speed += (movementSpeed - speed) * factor; position += speed; }
    public float speed(float partialTick) { return Math.min(Mth.lerp(partialTick, speedOld, speed), 1.0F); }
    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }
}
