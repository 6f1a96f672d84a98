// Stand-in for Minecraft's LivingEntityRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float yRot;
    public float xRot;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public float attackTime;
    public boolean hasRedOverlay;
}
