// Stand-in for Minecraft's ClientPacketListener: only what cavegame calls.
package net.minecraft.client.multiplayer;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final Consumer<Packet<?>> server;
    public ClientPacketListener(Consumer<Packet<?>> server) { this.server = server; }
    public void send(Packet<?> packet) { server.accept(packet); }
}
