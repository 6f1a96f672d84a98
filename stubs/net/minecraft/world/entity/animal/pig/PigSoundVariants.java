// Stand-in for Minecraft's PigSoundVariants: only what cavegame calls.
package net.minecraft.world.entity.animal.pig;

public class PigSoundVariants {
    public enum SoundSet { CLASSIC }
}
