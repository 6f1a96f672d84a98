// Stand-in for Minecraft's IntProvider: only what cavegame calls.
package net.minecraft.util.valueproviders;

public abstract class IntProvider {}
