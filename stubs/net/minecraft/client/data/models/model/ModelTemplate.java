// Stand-in for Minecraft's ModelTemplate: only what cavegame calls.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class ModelTemplate {
    public final Optional<Identifier> model;
    public final Set<TextureSlot> requiredSlots;
    public final Optional<String> suffix;
    public ModelTemplate(Optional<Identifier> model, Optional<String> suffix, TextureSlot... requiredSlots) {
        this.model = model;
        this.suffix = suffix;
        this.requiredSlots = new LinkedHashSet<>(List.of(requiredSlots));
    }
    public Identifier create(Block block, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return create(ModelLocationUtils.getModelLocation(block, suffix.orElse("")), mapping, output);
    }
    public Identifier createWithSuffix(Block block, String extraSuffix, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return create(ModelLocationUtils.getModelLocation(block, extraSuffix + suffix.orElse("")), mapping, output);
    }
    public Identifier create(Identifier id, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        Map<TextureSlot, Material> textures = new LinkedHashMap<>();
        for (TextureSlot slot : requiredSlots) textures.put(slot, mapping.get(slot));
        output.accept(id, () -> createBaseTemplate(id, textures));
        return id;
    }
    public JsonObject createBaseTemplate(Identifier id, Map<TextureSlot, Material> textures) {
        JsonObject json = new JsonObject();
        model.ifPresent(parent -> json.addProperty("parent", parent.toString()));
        JsonObject slots = new JsonObject();
        textures.forEach((slot, material) -> slots.addProperty(slot.getId(), material.texture().toString()));
        // Adds a textures object even when the map is empty, while Minecraft's ModelTemplate
        // leaves the key out then.
        json.add("textures", slots);
        return json;
    }
}
