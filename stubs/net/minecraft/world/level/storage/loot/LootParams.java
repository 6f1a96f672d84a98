// Stand-in for Minecraft's LootParams: only what cavegame calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;
import org.jspecify.annotations.Nullable;

public class LootParams {
    private final ServerLevel level;
    private final Map<ContextKey<?>, Object> params;
    private LootParams(ServerLevel level, Map<ContextKey<?>, Object> params) { this.level = level; this.params = params; }
    public ServerLevel getLevel() { return level; }
    @SuppressWarnings("unchecked") public <T> @Nullable T getOptionalParameter(ContextKey<T> key) { return (T) params.get(key); }
    public <T> T getParameter(ContextKey<T> key) {
        T v = getOptionalParameter(key);
        if (v == null) throw new IllegalArgumentException("No parameter " + key);
        return v;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();
        public Builder(ServerLevel level) { this.level = level; }
        public ServerLevel getLevel() { return level; }
        public <T> Builder withParameter(ContextKey<T> key, T value) { params.put(key, value); return this; }
        public <T> Builder withOptionalParameter(ContextKey<T> key, @Nullable T value) { if (value == null) params.remove(key); else params.put(key, value); return this; }
        /**
         * The key set is ignored; Minecraft's create throws when a required parameter is absent or
         * one outside the set was given.
         */
        public LootParams create(ContextKeySet keys) { return new LootParams(level, new HashMap<>(params)); }
    }
}
