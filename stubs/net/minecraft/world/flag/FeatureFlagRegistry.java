// Stand-in for Minecraft's FeatureFlagRegistry: only what cavegame calls.
package net.minecraft.world.flag;

public class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags = new FeatureFlagSet();
    public FeatureFlagSet allFlags() { return allFlags; }
}
