// Stand-in for Minecraft's ClientLevel: only what cavegame calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.WritableLevelData;
import org.jspecify.annotations.Nullable;

public class ClientLevel extends Level implements BlockAndTintGetter {
    private final ChunkSource chunkSource;
    public ClientLevel(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionType, ChunkSource chunkSource) {
        super(levelData, dimension, registryAccess, dimensionType, true, false, 0L, 1000000);
        this.chunkSource = chunkSource;
    }
    @Override public ChunkSource getChunkSource() { return chunkSource; }
    @Override public @Nullable MinecraftServer getServer() { return null; }
    @Override
    public List<AbstractClientPlayer> players() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) if (entity instanceof AbstractClientPlayer player) players.add(player);
        return players;
    }
}
