// Stand-in for Minecraft's PacketListener: only what cavegame calls.
package net.minecraft.network;

public interface PacketListener {}
