// Stand-in for Minecraft's ByteBufCodecs: only what cavegame calls.
package net.minecraft.network.codec;

import java.util.List;
import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
    /**
     * Returns an empty codec and ignores maxLength, unlike Minecraft's working string codec.
     */
    static StreamCodec<FriendlyByteBuf, String> stringUtf8(int maxLength) { return new StreamCodec<>() {}; }
    static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return list(Integer.MAX_VALUE); }
    static <B extends FriendlyByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) { return codec -> new StreamCodec<>() {}; }
}
