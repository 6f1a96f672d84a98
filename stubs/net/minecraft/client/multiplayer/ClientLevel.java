// Stand-in for Minecraft's ClientLevel: only what cavegame calls.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.storage.WritableLevelData;

public class ClientLevel extends Level implements BlockAndTintGetter {
    public final ServerLevel serverLevel;
    public ClientLevel(ServerLevel serverLevel) {
        super((WritableLevelData) serverLevel.getLevelData(), serverLevel.dimension(), serverLevel.registryAccess(), serverLevel.dimensionTypeRegistration(), true, false, 0L, 1000000);
        this.serverLevel = serverLevel;
    }
    @Override public ChunkSource getChunkSource() { return serverLevel.getChunkSource(); }
    @Override public Iterable<Entity> getAllEntities() { return serverLevel.getAllEntities(); }
    @Override
    public List<AbstractClientPlayer> players() {
        Minecraft minecraft = Minecraft.getInstance();
        // Lists at most the local player, whereas Minecraft's ClientLevel lists every player in
        // the level.
        return minecraft.level == this && minecraft.player != null ? List.of(minecraft.player) : List.of();
    }
}
