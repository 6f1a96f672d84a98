// Stand-in for NeoForge's ExtendedModelTemplate: only what cavegame calls.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import org.jspecify.annotations.Nullable;

public class ExtendedModelTemplate extends ModelTemplate {
    private final @Nullable Boolean ambientOcclusion;
    private final List<ElementBuilder> elements;
    ExtendedModelTemplate(Optional<Identifier> parent, Optional<String> suffix, TextureSlot[] slots, @Nullable Boolean ambientOcclusion, List<ElementBuilder> elements) {
        super(parent, suffix, slots);
        this.ambientOcclusion = ambientOcclusion;
        this.elements = elements;
    }
    @Override
    public JsonObject createBaseTemplate(Identifier id, Map<TextureSlot, Material> textures) {
        JsonObject json = super.createBaseTemplate(id, textures);
        if (ambientOcclusion != null) json.addProperty("ambientocclusion", ambientOcclusion);
        if (!elements.isEmpty()) {
            JsonArray array = new JsonArray();
            elements.forEach(element -> array.add(element.toJson()));
            json.add("elements", array);
        }
        return json;
    }
}
