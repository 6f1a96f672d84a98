/*
 * Declares the server-side NeoForge config: whether modern inventory may enter the alpha
 * dimension, and which winter-mode policy applies. Both values are read through static getters;
 * unlike the client config, there are no setters.
 */
package com.cytevia.cavegame.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CaveGameServerConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.BooleanValue CARRY_MODERN_INVENTORY = BUILDER
            .comment("Allow modern items to be carried into the alpha dimension. When false, the player's inventory is stored on entry and restored on exit.")
            .define("carryModernInventory", false);

    /**
     * Stored in the config file by constant name, so renaming a WinterMode constant invalidates
     * existing files.
     */
    private static final ModConfigSpec.EnumValue<WinterMode> WINTER_WORLD = BUILDER
            .comment("Controls Alpha's whole-world winter mode. NEVER is the predictable default; AUTO reproduces the 1-in-4 roll from the level seed.")
            .defineEnum("winterWorld", WinterMode.NEVER);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private CaveGameServerConfig() {}

    public static boolean carryModernInventory() {
        return CARRY_MODERN_INVENTORY.get();
    }

    public static WinterMode winterWorld() {
        return WINTER_WORLD.get();
    }

    /**
     * AUTO follows the seed-based roll described in the option's comment, while ALWAYS and NEVER
     * force winter on or off.
     */
    public enum WinterMode {
        AUTO,
        ALWAYS,
        NEVER
    }
}
