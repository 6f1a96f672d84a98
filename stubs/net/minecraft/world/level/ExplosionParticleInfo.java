// Stand-in for Minecraft's ExplosionParticleInfo: only what cavegame calls.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;

public record ExplosionParticleInfo(ParticleOptions particle, float scaling, float speed) {
}
