// Stand-in for NeoForge's ClientPacketDistributor: only what cavegame calls.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Minecraft.getInstance().player.connection.send(new ServerboundCustomPayloadPacket(payload));
        for (CustomPacketPayload other : payloads) Minecraft.getInstance().player.connection.send(new ServerboundCustomPayloadPacket(other));
    }
}
