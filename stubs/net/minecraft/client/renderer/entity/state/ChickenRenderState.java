// Stand-in for Minecraft's ChickenRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class ChickenRenderState extends LivingEntityRenderState {
    public float flap;
    public float flapSpeed;
}
