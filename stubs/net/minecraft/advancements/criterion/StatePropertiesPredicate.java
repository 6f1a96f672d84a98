// Stand-in for Minecraft's StatePropertiesPredicate: only what cavegame calls.
package net.minecraft.advancements.criterion;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record StatePropertiesPredicate(Map<Property<?>, Comparable<?>> properties) {
    public boolean matches(BlockState state) {
        for (Map.Entry<Property<?>, Comparable<?>> e : properties.entrySet()) if (!e.getValue().equals(state.getValues().get(e.getKey()))) return false;
        return true;
    }

    public static class Builder {
        private final Map<Property<?>, Comparable<?>> properties = new LinkedHashMap<>();
        public static Builder properties() { return new Builder(); }
        public Builder hasProperty(Property<Integer> property, int value) { properties.put(property, value); return this; }
        public <T extends Comparable<T> & StringRepresentable> Builder hasProperty(Property<T> property, T value) { properties.put(property, value); return this; }
        public Optional<StatePropertiesPredicate> build() { return Optional.of(new StatePropertiesPredicate(Map.copyOf(properties))); }
    }
}
