// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what cavegame calls.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {}
