// Stand-in for Minecraft's ModelDebugName: only what cavegame calls.
package net.minecraft.client.resources.model;

@FunctionalInterface
public interface ModelDebugName {
    String debugName();
}
