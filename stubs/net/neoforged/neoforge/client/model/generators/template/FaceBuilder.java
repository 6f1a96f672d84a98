// Stand-in for NeoForge's FaceBuilder: only what cavegame calls.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonObject;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.core.Direction;

public class FaceBuilder {
    private final JsonObject json = new JsonObject();
    public FaceBuilder texture(TextureSlot texture) { json.addProperty("texture", "#" + texture.getId()); return this; }
    public FaceBuilder cullface(Direction direction) { json.addProperty("cullface", direction.getSerializedName()); return this; }
    JsonObject toJson() { return json; }
}
