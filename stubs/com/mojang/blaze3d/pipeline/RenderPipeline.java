// Stand-in for Minecraft's RenderPipeline: only what cavegame calls.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public class RenderPipeline {
    private final Identifier location;
    public RenderPipeline(Identifier location) { this.location = location; }
    public Identifier getLocation() { return location; }
}
