/*
 * Defines three client-side boolean options in a NeoForge config spec, each with a static getter
 * that reads the current value and a setter that stores a new value and saves it at once. All
 * options must be defined on the shared builder before SPEC is built from it, which the static
 * field order guarantees.
 */
package com.cytevia.cavegame.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CaveGameClientConfig {

    /**
     * Options are added to this builder during static initialisation; anything defined after SPEC
     * is built would not be part of the spec.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Defaults to off, so sprinting is blocked unless the player opts in.
     */
    private static final ModConfigSpec.BooleanValue ALLOW_SPRINTING = BUILDER
            .comment("Allow sprinting inside the alpha dimension. Alpha v1.1.2_01 has no sprinting at all, so this is off by default.")
            .define("allowSprinting", false);

    private static final ModConfigSpec.BooleanValue SHOW_VERSION_TEXT = BUILDER
            .comment("Draw alpha's own \"Minecraft Alpha v1.1.2_01\" line in the top-left corner while in the dimension.")
            .define("showVersionText", true);

    private static final ModConfigSpec.BooleanValue ALPHA_FOG = BUILDER
            .comment("Use alpha's linear distance fog, which starts at a quarter of the render distance even on the longest setting.")
            .define("alphaFog", true);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private CaveGameClientConfig() {}

    public static boolean allowSprinting() {
        return ALLOW_SPRINTING.get();
    }

    /**
     * Saves straight after setting, so a change made from in-game persists to the config file
     * without a separate save step.
     */
    public static void setAllowSprinting(boolean value) {
        ALLOW_SPRINTING.set(value);
        ALLOW_SPRINTING.save();
    }

    public static boolean showVersionText() {
        return SHOW_VERSION_TEXT.get();
    }

    public static void setShowVersionText(boolean value) {
        SHOW_VERSION_TEXT.set(value);
        SHOW_VERSION_TEXT.save();
    }

    public static boolean alphaFog() {
        return ALPHA_FOG.get();
    }

    public static void setAlphaFog(boolean value) {
        ALPHA_FOG.set(value);
        ALPHA_FOG.save();
    }
}
