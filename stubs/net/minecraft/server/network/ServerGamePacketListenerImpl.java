// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what cavegame calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    private final List<Packet<?>> sent = new ArrayList<>();
    /**
     * Only records packets; nothing reaches a client.
     */
    public void send(Packet<?> packet) { sent.add(packet); }
}
