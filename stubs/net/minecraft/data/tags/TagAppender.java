// Stand-in for Minecraft's TagAppender: only what cavegame calls.
package net.minecraft.data.tags;

public interface TagAppender<E, T> {
    TagAppender<E, T> add(E element);
    @SuppressWarnings("unchecked")
    default TagAppender<E, T> add(E... elements) { for (E e : elements) add(e); return this; }
}
