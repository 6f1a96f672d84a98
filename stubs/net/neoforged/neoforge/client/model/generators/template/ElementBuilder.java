// Stand-in for NeoForge's ElementBuilder: only what cavegame calls.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.function.Consumer;
import net.minecraft.core.Direction;

public class ElementBuilder {
    private final JsonObject json = new JsonObject();
    private final JsonObject faces = new JsonObject();
    public ElementBuilder() { json.add("faces", faces); }
    public ElementBuilder from(float x, float y, float z) { json.add("from", vector(x, y, z)); return this; }
    public ElementBuilder to(float x, float y, float z) { json.add("to", vector(x, y, z)); return this; }
    public ElementBuilder face(Direction direction, Consumer<FaceBuilder> action) {
        FaceBuilder face = new FaceBuilder();
        action.accept(face);
        faces.add(direction.getSerializedName(), face.toJson());
        return this;
    }
    private static JsonArray vector(float x, float y, float z) {
        JsonArray array = new JsonArray();
        for (float value : new float[]{x, y, z}) array.add(new JsonPrimitive(value));
        return array;
    }
    JsonObject toJson() { return json; }
}
