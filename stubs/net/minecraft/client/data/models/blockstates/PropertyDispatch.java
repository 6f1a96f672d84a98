// Stand-in for Minecraft's PropertyDispatch: only what cavegame calls.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.renderer.block.dispatch.VariantMutator;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class PropertyDispatch<V> {
    final List<Property<?>> properties;
    /**
     * Both select methods use put, so a repeated value quietly replaces its earlier output,
     * whereas Minecraft's PropertyDispatch throws on a value defined twice.
     */
    final Map<List<Comparable<?>>, V> values = new LinkedHashMap<>();
    PropertyDispatch(List<Property<?>> properties) { this.properties = properties; }
    public static <T1 extends Comparable<T1>> C1<MultiVariant, T1> initial(Property<T1> property1) { return new C1<>(property1); }
    public static <T1 extends Comparable<T1>, T2 extends Comparable<T2>> C2<MultiVariant, T1, T2> initial(Property<T1> property1, Property<T2> property2) { return new C2<>(property1, property2); }
    public static <T1 extends Comparable<T1>> C1<VariantMutator, T1> modify(Property<T1> property1) { return new C1<>(property1); }
    public static final class C1<V, T1 extends Comparable<T1>> extends PropertyDispatch<V> {
        C1(Property<T1> property1) { super(List.of(property1)); }
        public C1<V, T1> select(T1 value1, V output) { values.put(List.of(value1), output); return this; }
    }
    public static final class C2<V, T1 extends Comparable<T1>, T2 extends Comparable<T2>> extends PropertyDispatch<V> {
        C2(Property<T1> property1, Property<T2> property2) { super(List.of(property1, property2)); }
        public C2<V, T1, T2> select(T1 value1, T2 value2, V output) { values.put(List.of(value1, value2), output); return this; }
    }
}
