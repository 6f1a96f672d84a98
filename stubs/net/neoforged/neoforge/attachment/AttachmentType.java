// Stand-in for NeoForge's AttachmentType: only what cavegame calls.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;
import java.util.function.Supplier;
import org.jspecify.annotations.Nullable;

public final class AttachmentType<T> {
    final Function<IAttachmentHolder, T> defaultValueSupplier;
    final @Nullable MapCodec<T> codec;
    final boolean copyOnDeath;
    private AttachmentType(Builder<T> builder) { defaultValueSupplier = builder.defaultValueSupplier; codec = builder.codec; copyOnDeath = builder.copyOnDeath; }
    public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return builder(holder -> defaultValueSupplier.get()); }
    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValueConstructor) { return new Builder<>(defaultValueConstructor); }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValueSupplier;
        private @Nullable MapCodec<T> codec;
        private boolean copyOnDeath;
        private Builder(Function<IAttachmentHolder, T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }
        public Builder<T> serialize(MapCodec<T> codec) { this.codec = codec; return this; }
        /**
         * This stub accepts copyOnDeath on a type with no codec, whereas NeoForge throws unless
         * serialize was called first.
         */
        public Builder<T> copyOnDeath() { copyOnDeath = true; return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
