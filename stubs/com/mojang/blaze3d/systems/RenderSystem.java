// Stand-in for Minecraft's RenderSystem: only what cavegame calls.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final CommandEncoder ENCODER = new CommandEncoder() {};
    private static final GpuDevice DEVICE = () -> ENCODER;
    private RenderSystem() {}
    public static GpuDevice getDevice() { return DEVICE; }
}
