// Stand-in for Minecraft's TntRenderer: only what cavegame calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.TntRenderState;
import net.minecraft.world.entity.item.PrimedTnt;

public class TntRenderer extends EntityRenderer<PrimedTnt, TntRenderState> {
    public TntRenderer(EntityRendererProvider.Context context) { super(context); }
    @Override public TntRenderState createRenderState() { return new TntRenderState(); }
}
