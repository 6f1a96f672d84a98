// Stand-in for Minecraft's ServerboundContainerButtonClickPacket: only what cavegame calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundContainerButtonClickPacket(int containerId, int buttonId) implements Packet<ServerGamePacketListener> {}
