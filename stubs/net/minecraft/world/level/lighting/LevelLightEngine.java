// Stand-in for Minecraft's LevelLightEngine: only what cavegame calls.
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.chunk.LightChunkGetter;
import org.jspecify.annotations.Nullable;

public class LevelLightEngine {
    private static final LayerLightEventListener DARK = pos -> 0;
    private final @Nullable LightEngine blockEngine, skyEngine;
    public LevelLightEngine(LightChunkGetter chunkSource, boolean blockLight, boolean skyLight) {
        blockEngine = blockLight ? new BlockLightEngine(chunkSource) : null;
        skyEngine = skyLight ? new SkyLightEngine(chunkSource) : null;
    }
    public LayerLightEventListener getLayerListener(LightLayer layer) {
        LightEngine engine = layer == LightLayer.BLOCK ? blockEngine : skyEngine;
        return engine == null ? DARK : engine;
    }
    /**
     * Takes effect at once here; Minecraft queues the update until runLightUpdates.
     */
    public void checkBlock(BlockPos pos) {
        if (blockEngine != null) blockEngine.checkBlock(pos);
        if (skyEngine != null) skyEngine.checkBlock(pos);
    }
    public int getRawBrightness(BlockPos pos, int skyDarken) {
        int sky = getLayerListener(LightLayer.SKY).getLightValue(pos) - skyDarken;
        return sky >= LightEngine.MAX_LEVEL ? sky : Math.max(getLayerListener(LightLayer.BLOCK).getLightValue(pos), sky);
    }
}
