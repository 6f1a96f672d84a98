// Stand-in for NeoForge's RegisterGuiLayersEvent: only what cavegame calls.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final List<Map.Entry<Identifier, GuiLayer>> layers;
    public RegisterGuiLayersEvent(List<Map.Entry<Identifier, GuiLayer>> layers) { this.layers = layers; }
    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        for (int i = 0; i < layers.size(); i++)
            if (layers.get(i).getKey().equals(other)) { layers.add(i + 1, Map.entry(id, layer)); return; }
        throw new IllegalArgumentException("Attempted to order against an unregistered layer " + other);
    }
    public void registerAboveAll(Identifier id, GuiLayer layer) { layers.add(Map.entry(id, layer)); }
}
