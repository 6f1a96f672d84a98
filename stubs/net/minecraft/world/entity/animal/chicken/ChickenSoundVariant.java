// Stand-in for Minecraft's ChickenSoundVariant: only what cavegame calls.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record ChickenSoundVariant(ChickenSoundSet adultSounds, ChickenSoundSet babySounds) {
    public record ChickenSoundSet(Holder<SoundEvent> ambientSound, Holder<SoundEvent> hurtSound, Holder<SoundEvent> deathSound) {}
}
