// Stand-in for Minecraft's HumanoidRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends LivingEntityRenderState {
}
