// Stand-in for Minecraft's ModelInstance: only what cavegame calls.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonElement;
import java.util.function.Supplier;

public interface ModelInstance extends Supplier<JsonElement> {
}
