// Stand-in for Minecraft's WeightedList: only what cavegame calls.
package net.minecraft.util.random;

import java.util.List;
import java.util.function.Function;

public final class WeightedList<E> {
    private final List<Weighted<E>> items;
    private WeightedList(List<Weighted<E>> items) { this.items = List.copyOf(items); }
    public static <E> WeightedList<E> of() { return new WeightedList<>(List.of()); }
    public static <E> WeightedList<E> of(E value) { return new WeightedList<>(List.of(new Weighted<>(value, 1))); }
    /**
     * No total weight is computed or checked, and there is no random pick, unlike Minecraft's
     * class.
     */
    public static <E> WeightedList<E> of(List<Weighted<E>> items) { return new WeightedList<>(items); }
    public <R> WeightedList<R> map(Function<E, R> mapper) { return new WeightedList<>(items.stream().map(w -> new Weighted<>(mapper.apply(w.value()), w.weight())).toList()); }
}
