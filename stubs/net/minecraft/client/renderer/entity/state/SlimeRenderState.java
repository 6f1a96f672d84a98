// Stand-in for Minecraft's SlimeRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class SlimeRenderState extends LivingEntityRenderState {
    public float squish;
    public int size = 1;
}
