// Stand-in for NeoForge's NetworkRegistry: only what cavegame calls.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    static final Map<Identifier, IPayloadHandler<?>> SERVERBOUND = new HashMap<>();
    static final Map<Identifier, IPayloadHandler<?>> CLIENTBOUND = new HashMap<>();
    private NetworkRegistry() {}
}
