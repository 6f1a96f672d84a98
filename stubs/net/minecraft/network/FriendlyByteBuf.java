// Stand-in for Minecraft's FriendlyByteBuf: only what cavegame calls.
package net.minecraft.network;

public class FriendlyByteBuf {}
