// Stand-in for Minecraft's AtlasManager: only what cavegame calls.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();
    public AtlasManager() { for (Identifier id : List.of(AtlasIds.ITEMS, AtlasIds.PAINTINGS)) atlases.put(id, new TextureAtlas(id)); }
    public TextureAtlas getAtlasOrThrow(Identifier atlas) {
        TextureAtlas result = atlases.get(atlas);
        if (result == null) throw new IllegalArgumentException("Invalid atlas id: " + atlas);
        return result;
    }
}
