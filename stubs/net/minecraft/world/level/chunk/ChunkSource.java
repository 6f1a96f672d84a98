// Stand-in for Minecraft's ChunkSource: only what cavegame calls.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.lighting.LevelLightEngine;
import org.jspecify.annotations.Nullable;

public abstract class ChunkSource implements LightChunkGetter {
    public abstract @Nullable LevelChunk getChunk(int x, int z, boolean load);
    /**
     * Abstract here, whereas Minecraft's ChunkSource implements it as a non-loading getChunk call
     * that is checked for null.
     */
    public abstract boolean hasChunk(int x, int z);
    public abstract LevelLightEngine getLightEngine();
}
