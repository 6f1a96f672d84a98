// Stand-in for Minecraft's EntityDataSerializer: only what cavegame calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
