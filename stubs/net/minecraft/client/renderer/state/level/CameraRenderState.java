// Stand-in for Minecraft's CameraRenderState: only what cavegame calls.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
    public float xRot;
    public float yRot;
}
