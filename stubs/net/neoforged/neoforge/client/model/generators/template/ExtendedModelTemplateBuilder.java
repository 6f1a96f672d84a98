// Stand-in for NeoForge's ExtendedModelTemplateBuilder: only what cavegame calls.
package net.neoforged.neoforge.client.model.generators.template;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.resources.Identifier;
import org.jspecify.annotations.Nullable;

public class ExtendedModelTemplateBuilder {
    private Optional<Identifier> parent = Optional.empty();
    private Optional<String> suffix = Optional.empty();
    private final Set<TextureSlot> requiredSlots = new LinkedHashSet<>();
    private @Nullable Boolean ambientOcclusion;
    private final List<ElementBuilder> elements = new ArrayList<>();
    public static ExtendedModelTemplateBuilder builder() { return new ExtendedModelTemplateBuilder(); }
    public static ExtendedModelTemplateBuilder of(ModelTemplate template) {
        ExtendedModelTemplateBuilder builder = new ExtendedModelTemplateBuilder();
        builder.parent = template.model;
        builder.suffix = template.suffix;
        builder.requiredSlots.addAll(template.requiredSlots);
        return builder;
    }
    public ExtendedModelTemplateBuilder parent(Identifier parent) { this.parent = Optional.of(parent); return this; }
    public ExtendedModelTemplateBuilder suffix(String suffix) { this.suffix = Optional.of(suffix); return this; }
    public ExtendedModelTemplateBuilder requiredTextureSlot(TextureSlot slot) { requiredSlots.add(slot); return this; }
    public ExtendedModelTemplateBuilder ambientOcclusion(boolean ambientOcclusion) { this.ambientOcclusion = ambientOcclusion; return this; }
    public ExtendedModelTemplateBuilder element(Consumer<ElementBuilder> action) {
        ElementBuilder element = new ElementBuilder();
        action.accept(element);
        elements.add(element);
        return this;
    }
    public ExtendedModelTemplate build() { return new ExtendedModelTemplate(parent, suffix, requiredSlots.toArray(TextureSlot[]::new), ambientOcclusion, List.copyOf(elements)); }
}
