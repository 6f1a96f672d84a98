// Stand-in for Minecraft's ValueInput: only what cavegame calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    boolean getBooleanOr(String key, boolean fallback);
    short getShortOr(String key, short fallback);
    int getIntOr(String key, int fallback);
    double getDoubleOr(String key, double fallback);
    String getStringOr(String key, String fallback);
}
