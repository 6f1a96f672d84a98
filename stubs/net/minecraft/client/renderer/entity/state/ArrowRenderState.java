// Stand-in for Minecraft's ArrowRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState extends EntityRenderState {
    public float xRot;
    public float yRot;
}
