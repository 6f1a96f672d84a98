// Stand-in for Minecraft's CompoundTag: only what cavegame calls.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();
    private <T> T getOr(String key, Class<T> type, T defaultValue) { Object v = tags.get(key); return type.isInstance(v) ? type.cast(v) : defaultValue; }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }
    public void putShort(String key, short value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putDouble(String key, double value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public boolean getBooleanOr(String key, boolean defaultValue) { return getOr(key, Boolean.class, defaultValue); }
    public short getShortOr(String key, short defaultValue) { return getOr(key, Short.class, defaultValue); }
    public int getIntOr(String key, int defaultValue) { return getOr(key, Integer.class, defaultValue); }
    public double getDoubleOr(String key, double defaultValue) { return getOr(key, Double.class, defaultValue); }
    public String getStringOr(String key, String defaultValue) { return getOr(key, String.class, defaultValue); }
    /**
     * store and read here ignore the codec and keep or cast the raw object, where Minecraft
     * encodes the value to NBT and decodes it back through the codec.
     */
    public <T> void store(String key, Codec<T> codec, T value) { tags.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable((T) tags.get(key)); }
}
