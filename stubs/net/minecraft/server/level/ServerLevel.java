// Stand-in for Minecraft's ServerLevel: only what cavegame calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ServerLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerLevelData serverLevelData;
    private final long seed;
    private final ServerChunkCache chunkSource;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final PoiManager poiManager = new PoiManager();
    public ServerLevel(MinecraftServer server, ServerLevelData levelData, ResourceKey<Level> dimension, LevelStem levelStem, long seed) {
        // The chained neighbour update limit is fixed at 1000000 rather than taken from the
        // server's setting.
        super(levelData, dimension, server.registryAccess(), levelStem.type(), false, false, seed, 1000000);
        this.server = server;
        this.serverLevelData = levelData;
        this.seed = seed;
        this.chunkSource = new ServerChunkCache(this, levelStem.generator());
    }
    public void tick(BooleanSupplier haveTime) {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(haveTime, this));
        serverLevelData.setGameTime(getGameTime() + 1);
        // Day time advances on every tick regardless of the daylight-cycle game rule, unlike
        // Minecraft.
        serverLevelData.setDayTime(getDayTime() + 1);
        runScheduledTicks();
        chunkSource.tick(haveTime, true);
        tickBlockEntities();
        for (Entity entity : getAllEntities()) if (!entity.isPassenger()) {
            entity.tick();
            for (Entity passenger : entity.getPassengers()) tickPassenger(entity, passenger);
        }
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(haveTime, this));
    }
    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (passenger.isRemoved() || passenger.getVehicle() != vehicle) { passenger.stopRiding(); return; }
        passenger.rideTick();
        for (Entity next : passenger.getPassengers()) tickPassenger(passenger, next);
    }
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // While features are placed, neighbour updates are dropped and shape and on-place updates
        // skipped; Minecraft places features through a separate world-gen region rather than this
        // level.
        return super.setBlock(pos, state, chunkSource.decorating ? flags & ~Block.UPDATE_NEIGHBORS | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_SKIP_ON_PLACE : flags, recursionLeft);
    }
    @Override public ServerChunkCache getChunkSource() { return chunkSource; }
    @Override public List<ServerPlayer> players() { return players; }
    public void addNewPlayer(ServerPlayer player) { players.add(player); addFreshEntity(player); }
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { players.remove(player); entities.remove(player); player.remove(reason); }
    @Override public ServerLevel getLevel() { return this; }
    @Override public long getSeed() { return seed; }
    @Override public MinecraftServer getServer() { return server; }
    public PoiManager getPoiManager() { return poiManager; }
    @Override public void onBlockStateChange(BlockPos pos, BlockState oldState, BlockState newState) {
        poiManager.remove(pos);
        BuiltInRegistries.POINT_OF_INTEREST_TYPE.listElements().filter(type -> type.value().is(newState)).findFirst().ifPresent(type -> poiManager.add(pos, type));
    }
    public GameRules getGameRules() { return server.getGameRules(); }
    @Override public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        double range = sound.fixedRange().orElse(volume > 1.0F ? 16.0F * volume : 16.0F);
        for (ServerPlayer player : players) if (player != source && player.distanceToSqr(x, y, z) < range * range)
            player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), category, x, y, z, volume, pitch, random.nextLong()));
    }
    /**
     * Sends nothing and returns 0, where Minecraft sends the particle packet to nearby players and
     * returns how many received it.
     */
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) { return 0; }
}
