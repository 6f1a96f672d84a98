// Stand-in for Minecraft's EnvironmentAttributeMap: only what cavegame calls.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

public final class EnvironmentAttributeMap {
    private final Map<EnvironmentAttribute<?>, Object> values;
    private EnvironmentAttributeMap(Map<EnvironmentAttribute<?>, Object> values) { this.values = values; }
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();
        public <Value> Builder set(EnvironmentAttribute<Value> attribute, Value value) { values.put(attribute, value); return this; }
        public EnvironmentAttributeMap build() { return new EnvironmentAttributeMap(Map.copyOf(values)); }
    }
}
