// Stand-in for Minecraft's DataComponentType: only what cavegame calls.
package net.minecraft.core.component;

public interface DataComponentType<T> {}
