// Stand-in for Minecraft's ChickenSoundVariants: only what cavegame calls.
package net.minecraft.world.entity.animal.chicken;

public class ChickenSoundVariants {
    public enum SoundSet { CLASSIC }
}
