// Stand-in for Minecraft's DustParticleOptions: only what cavegame calls.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
    public static final DustParticleOptions REDSTONE = new DustParticleOptions(0xFF0000, 1.0F);
    @Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
}
