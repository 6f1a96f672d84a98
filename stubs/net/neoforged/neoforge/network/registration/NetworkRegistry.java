// Stand-in for NeoForge's NetworkRegistry: only what cavegame calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Calls the handler registered for the payload id on the receiver's side, if any; enqueueWork runs
 * the task at once, unlike NeoForge, which defers it to the main thread.
 */
public final class NetworkRegistry {
    static final Map<Identifier, IPayloadHandler<?>> SERVERBOUND = new HashMap<>();
    static final Map<Identifier, IPayloadHandler<?>> CLIENTBOUND = new HashMap<>();
    private NetworkRegistry() {}
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handleModdedPayload(T payload, Player receiver) {
        IPayloadHandler<T> handler = (IPayloadHandler<T>) (receiver.level().isClientSide() ? CLIENTBOUND : SERVERBOUND).get(payload.type().id());
        if (handler != null) handler.handle(payload, new IPayloadContext() {
            @Override public Player player() { return receiver; }
            @Override public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
        });
    }
}
