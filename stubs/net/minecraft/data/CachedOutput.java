// Stand-in for Minecraft's CachedOutput: only what cavegame calls.
package net.minecraft.data;

import java.nio.file.Path;

public interface CachedOutput {
    void writeIfNeeded(Path path, Object value);
}
