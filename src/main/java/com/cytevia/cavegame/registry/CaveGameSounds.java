/*
 * Registers the mod's sound events: one music track, two records and six footstep sounds for
 * different surfaces. Each is a variable-range event, so how far it carries depends on the volume
 * it is played at rather than on a fixed distance.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "cavegame");

    /**
     * Each registry name is repeated as the event's location through CaveGameIds.rl. Sound
     * definitions look a sound up by that location, so the two strings must change together.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ALPHA_MUSIC =
            SOUND_EVENTS.register("music.alpha", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("music.alpha")));

    public static final DeferredHolder<SoundEvent, SoundEvent> RECORD_13 =
            SOUND_EVENTS.register("record.13", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("record.13")));

    public static final DeferredHolder<SoundEvent, SoundEvent> RECORD_CAT =
            SOUND_EVENTS.register("record.cat", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("record.cat")));

    /**
     * The step sounds are separate events for stone, wood, gravel, grass, cloth and sand, with no
     * shared helper, so a new surface needs its own entry like these.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_STONE =
            SOUND_EVENTS.register("step.stone", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.stone")));

    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_WOOD =
            SOUND_EVENTS.register("step.wood", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.wood")));

    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_GRAVEL =
            SOUND_EVENTS.register("step.gravel", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.gravel")));

    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_GRASS =
            SOUND_EVENTS.register("step.grass", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.grass")));

    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_CLOTH =
            SOUND_EVENTS.register("step.cloth", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.cloth")));

    public static final DeferredHolder<SoundEvent, SoundEvent> STEP_SAND =
            SOUND_EVENTS.register("step.sand", () -> SoundEvent.createVariableRangeEvent(CaveGameIds.rl("step.sand")));

    private CaveGameSounds() {
    }
}
