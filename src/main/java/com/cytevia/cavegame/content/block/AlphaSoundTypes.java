/*
 * Builds the block sound types, each from one step sound, one break sound and a pitch through the
 * alpha helper, and exposes the lever click with its volume and pitches. Metal reuses the stone
 * steps at a higher pitch, glass breaks with the vanilla glass sound and sand breaks with the
 * gravel sound.
 */
package com.cytevia.cavegame.content.block;

import com.cytevia.cavegame.registry.CaveGameSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.SoundType;

/**
 * {@link SoundType}s for Alpha's simple step sounds (no variant sets).
 */
public final class AlphaSoundTypes {
    private static final float METAL_PITCH = 1.5f;

    public static final SoundType STONE = alpha(CaveGameSounds.STEP_STONE.get(), CaveGameSounds.STEP_STONE.get(), 1f);
    public static final SoundType WOOD = alpha(CaveGameSounds.STEP_WOOD.get(), CaveGameSounds.STEP_WOOD.get(), 1f);
    public static final SoundType GRAVEL = alpha(CaveGameSounds.STEP_GRAVEL.get(), CaveGameSounds.STEP_GRAVEL.get(), 1f);
    public static final SoundType GRASS = alpha(CaveGameSounds.STEP_GRASS.get(), CaveGameSounds.STEP_GRASS.get(), 1f);
    public static final SoundType CLOTH = alpha(CaveGameSounds.STEP_CLOTH.get(), CaveGameSounds.STEP_CLOTH.get(), 1f);
    public static final SoundType METAL = alpha(CaveGameSounds.STEP_STONE.get(), CaveGameSounds.STEP_STONE.get(), METAL_PITCH);
    public static final SoundType GLASS = alpha(CaveGameSounds.STEP_STONE.get(), SoundEvents.GLASS_BREAK, 1f);
    public static final SoundType SAND = alpha(CaveGameSounds.STEP_SAND.get(), CaveGameSounds.STEP_GRAVEL.get(), 1f);

    // The click sound with its volume and on/off pitches.
    public static final SoundEvent CLICK = SoundEvents.LEVER_CLICK;
    /**
     * The on pitch (0.6) is above the off pitch (0.5), so switching on sounds slightly higher than
     * switching off.
     */
    public static final float CLICK_VOLUME = 0.3f;
    public static final float CLICK_ON_PITCH = 0.6f;
    public static final float CLICK_OFF_PITCH = 0.5f;

    private AlphaSoundTypes() {
    }

    /**
     * The step sound fills the step, place, hit and fall slots of SoundType, so only the break
     * sound can differ, and volume is always 1.
     */
    private static SoundType alpha(SoundEvent step, SoundEvent broken, float pitch) {
        return new SoundType(1.0f, pitch, broken, step, step, step, step);
    }
}
