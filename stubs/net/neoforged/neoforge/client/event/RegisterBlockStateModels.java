// Stand-in for NeoForge's RegisterBlockStateModels: only what cavegame calls.
package net.neoforged.neoforge.client.event;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;

public class RegisterBlockStateModels extends Event implements IModBusEvent {
    private final Map<Identifier, MapCodec<? extends CustomUnbakedBlockStateModel>> models;
    public RegisterBlockStateModels(Map<Identifier, MapCodec<? extends CustomUnbakedBlockStateModel>> models) { this.models = models; }
    public void registerModel(Identifier id, MapCodec<? extends CustomUnbakedBlockStateModel> codec) { models.put(id, codec); }
}
