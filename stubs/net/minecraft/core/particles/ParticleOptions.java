// Stand-in for Minecraft's ParticleOptions: only what cavegame calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
