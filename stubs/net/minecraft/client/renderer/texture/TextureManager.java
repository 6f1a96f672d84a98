// Stand-in for Minecraft's TextureManager: only what cavegame calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import org.jspecify.annotations.Nullable;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();
    public void register(Identifier path, AbstractTexture texture) {
        AbstractTexture old = byPath.put(path, texture);
        if (old != null && old != texture) old.close();
    }
    /**
     * An unknown path gives null here; Minecraft loads and registers a new texture instead.
     */
    public @Nullable AbstractTexture getTexture(Identifier path) { return byPath.get(path); }
    public void release(Identifier path) {
        AbstractTexture texture = byPath.remove(path);
        if (texture != null) texture.close();
    }
}
