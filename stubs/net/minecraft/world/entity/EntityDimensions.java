// Stand-in for Minecraft's EntityDimensions: only what cavegame calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Every set of dimensions scales here, with no fixed flag; Minecraft's fixed dimensions come back
 * unchanged from scale.
 */
public record EntityDimensions(float width, float height, float eyeHeight, Vec3 passengerAttachment) {
    private static final float DEFAULT_EYE_HEIGHT = 0.85F;
    public static EntityDimensions scalable(float width, float height) { return new EntityDimensions(width, height, height * DEFAULT_EYE_HEIGHT, new Vec3(0, height, 0)); }
    public EntityDimensions withEyeHeight(float eyeHeight) { return new EntityDimensions(width, height, eyeHeight, passengerAttachment); }
    public EntityDimensions scale(float f) { return new EntityDimensions(width * f, height * f, eyeHeight * f, passengerAttachment.scale(f)); }
    public AABB makeBoundingBox(Vec3 pos) { return new AABB(pos.x - width / 2, pos.y, pos.z - width / 2, pos.x + width / 2, pos.y + height, pos.z + width / 2); }
}
