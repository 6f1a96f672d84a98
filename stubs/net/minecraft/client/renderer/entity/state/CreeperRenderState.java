// Stand-in for Minecraft's CreeperRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class CreeperRenderState extends LivingEntityRenderState {
    public float swelling;
    public boolean isPowered;
}
