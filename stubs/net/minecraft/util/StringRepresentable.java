// Stand-in for Minecraft's StringRepresentable: only what cavegame calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
