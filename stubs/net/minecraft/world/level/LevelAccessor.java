// Stand-in for Minecraft's LevelAccessor: only what cavegame calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.LevelData;
import org.jspecify.annotations.Nullable;

public interface LevelAccessor extends LevelReader, EntityGetter, LevelWriter, ScheduledTickAccess {
    RandomSource getRandom();
    LevelData getLevelData();
    @Nullable MinecraftServer getServer();
    default Difficulty getDifficulty() { return getLevelData().getDifficulty(); }
    default long getGameTime() { return getLevelData().getGameTime(); }
    void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch);
    void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd);
    void levelEvent(@Nullable Entity source, int type, BlockPos pos, int data);
    default void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }
    void gameEvent(@Nullable Entity source, Holder<GameEvent> event, BlockPos pos);
}
