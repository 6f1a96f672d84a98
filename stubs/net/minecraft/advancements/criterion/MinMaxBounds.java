// Stand-in for Minecraft's MinMaxBounds: only what cavegame calls.
package net.minecraft.advancements.criterion;

import java.util.Optional;

public interface MinMaxBounds<T extends Number> {
    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds<Integer> {
        public static Ints exactly(int value) { return new Ints(Optional.of(value), Optional.of(value)); }
        public boolean matches(int value) { return min.map(m -> m <= value).orElse(true) && max.map(m -> value <= m).orElse(true); }
    }
}
