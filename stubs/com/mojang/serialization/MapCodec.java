// Stand-in for Minecraft's MapCodec: only what cavegame calls.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    /**
     * Ignores defaultValue; DFU's unit codec decodes to it.
     */
    public static <A> MapCodec<A> unit(Supplier<A> defaultValue) { return new MapCodec<>() {}; }
    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter); }
}
