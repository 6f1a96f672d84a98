// Stand-in for Minecraft's ParticleType: only what cavegame calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {}
