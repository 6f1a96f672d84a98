// Stand-in for Minecraft's ContextKeySet: only what cavegame calls.
package net.minecraft.util.context;

import java.util.HashSet;
import java.util.Set;

public class ContextKeySet {
    private final Set<ContextKey<?>> required;
    private final Set<ContextKey<?>> allowed;
    private ContextKeySet(Set<ContextKey<?>> required, Set<ContextKey<?>> allowed) { this.required = Set.copyOf(required); this.allowed = Set.copyOf(allowed); }

    public static class Builder {
        private final Set<ContextKey<?>> required = new HashSet<>();
        private final Set<ContextKey<?>> allowed = new HashSet<>();
        public Builder required(ContextKey<?> key) { required.add(key); allowed.add(key); return this; }
        /**
         * A key already marked required is accepted here without error, while Minecraft's builder
         * throws IllegalArgumentException.
         */
        public Builder optional(ContextKey<?> key) { allowed.add(key); return this; }
        public ContextKeySet build() { return new ContextKeySet(required, allowed); }
    }
}
