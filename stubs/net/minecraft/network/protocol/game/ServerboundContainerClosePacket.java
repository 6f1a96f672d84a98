// Stand-in for Minecraft's ServerboundContainerClosePacket: only what cavegame calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundContainerClosePacket(int containerId) implements Packet<ServerGamePacketListener> {}
