// Stand-in for Minecraft's ValueOutput: only what cavegame calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    void putBoolean(String key, boolean value);
    void putShort(String key, short value);
    void putInt(String key, int value);
    void putDouble(String key, double value);
    void putString(String key, String value);
}
