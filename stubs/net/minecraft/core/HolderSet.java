// Stand-in for Minecraft's HolderSet: only what cavegame calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        /**
         * An unbound tag iterates as empty here, whereas Minecraft's named set throws when read
         * before binding.
         */
        private final List<Holder<T>> contents = new ArrayList<>();
        Named(TagKey<T> key) { this.key = key; }
        void bind(List<Holder<T>> contents) { this.contents.clear(); this.contents.addAll(contents); }
        public TagKey<T> key() { return key; }
        @Override public Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }
}
