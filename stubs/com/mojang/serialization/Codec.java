// Stand-in for Minecraft's Codec: only what cavegame calls.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

/**
 * Codecs here can't encode or decode, and their arguments are ignored.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = new Codec<>() {};
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>() {}; }
    default Codec<List<A>> listOf() { return new Codec<>() {}; }
    default Codec<List<A>> listOf(int minSize, int maxSize) { return new Codec<>() {}; }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return new Codec<>() {}; }
}
