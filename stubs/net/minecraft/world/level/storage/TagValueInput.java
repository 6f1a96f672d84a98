// Stand-in for Minecraft's TagValueInput: only what cavegame calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final CompoundTag input;
    private TagValueInput(CompoundTag input) { this.input = input; }
    /**
     * The reporter and lookup are ignored, so codec reads get no registry context and report no
     * problems, unlike Minecraft's TagValueInput.
     */
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) { return new TagValueInput(tag); }
    @Override public <T> Optional<T> read(String key, Codec<T> codec) { return input.read(key, codec); }
    @Override public boolean getBooleanOr(String key, boolean fallback) { return input.getBooleanOr(key, fallback); }
    @Override public short getShortOr(String key, short fallback) { return input.getShortOr(key, fallback); }
    @Override public int getIntOr(String key, int fallback) { return input.getIntOr(key, fallback); }
    @Override public double getDoubleOr(String key, double fallback) { return input.getDoubleOr(key, fallback); }
    @Override public String getStringOr(String key, String fallback) { return input.getStringOr(key, fallback); }
}
