// Stand-in for Minecraft's GpuDevice: only what cavegame calls.
package com.mojang.blaze3d.systems;

public interface GpuDevice {
    CommandEncoder createCommandEncoder();
}
