// Stand-in for Minecraft's NonNullList: only what cavegame calls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.jspecify.annotations.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final @Nullable E defaultValue;
    protected NonNullList(List<E> list, @Nullable E defaultValue) { this.list = list; this.defaultValue = defaultValue; }
    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E defaultValue) { Object[] a = new Object[size]; Arrays.fill(a, defaultValue); return new NonNullList<>(Arrays.asList((E[]) a), defaultValue); }
    @Override public E get(int index) { return list.get(index); }
    /**
     * No null check is made here, while Minecraft's NonNullList rejects null elements in set and
     * add.
     */
    @Override public E set(int index, E value) { return list.set(index, value); }
    @Override public void add(int index, E value) { list.add(index, value); }
    @Override public int size() { return list.size(); }
    @Override public void clear() { if (defaultValue == null) list.clear(); else Collections.fill(list, defaultValue); }
}
