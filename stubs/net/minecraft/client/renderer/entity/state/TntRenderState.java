// Stand-in for Minecraft's TntRenderState: only what cavegame calls.
package net.minecraft.client.renderer.entity.state;

public class TntRenderState extends EntityRenderState {
}
