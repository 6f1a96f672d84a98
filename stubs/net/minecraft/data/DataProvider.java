// Stand-in for Minecraft's DataProvider: only what cavegame calls.
package net.minecraft.data;

import com.mojang.serialization.Codec;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);
    String getName();
    /**
     * The codec and registries are ignored; Minecraft encodes the value to JSON first.
     */
    static <T> CompletableFuture<?> saveStable(CachedOutput output, HolderLookup.Provider registries, Codec<T> codec, T value, Path path) { output.writeIfNeeded(path, value); return CompletableFuture.completedFuture(null); }
    @FunctionalInterface
    interface Factory<T extends DataProvider> { T create(PackOutput output); }
}
