// Stand-in for Minecraft's ClientGamePacketListener: only what cavegame calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {}
