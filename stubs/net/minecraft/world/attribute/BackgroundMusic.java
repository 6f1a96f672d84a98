// Stand-in for Minecraft's BackgroundMusic: only what cavegame calls.
package net.minecraft.world.attribute;

import java.util.Optional;
import net.minecraft.sounds.Music;

public record BackgroundMusic(Optional<Music> defaultMusic, Optional<Music> creativeMusic, Optional<Music> underwaterMusic) {}
