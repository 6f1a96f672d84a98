// Stand-in for Minecraft's FeatureFlagSet: only what cavegame calls.
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
