// Stand-in for Minecraft's CowSoundVariants: only what cavegame calls.
package net.minecraft.world.entity.animal.cow;

public class CowSoundVariants {
    public enum SoundSet { CLASSIC }
}
