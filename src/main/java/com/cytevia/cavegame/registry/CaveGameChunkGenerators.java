/*
 * Registers the AlphaChunkGenerator codec under the name "alpha", so dimension data that names
 * this generator type can be decoded into one.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.world.gen.AlphaChunkGenerator;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameChunkGenerators {
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "cavegame");

    /**
     * The registry holds codecs, not generators; each generator instance comes from decoding
     * through this codec.
     */
    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<AlphaChunkGenerator>> ALPHA =
            CHUNK_GENERATORS.register("alpha", () -> AlphaChunkGenerator.CODEC);

    private CaveGameChunkGenerators() {}
}
