// Stand-in for Minecraft's AtlasManager: only what cavegame calls.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.platform.NativeImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public class AtlasManager implements ResourceManagerReloadListener {
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();
    private record Source(Identifier atlas, String directory, String prefix) {}
    /**
     * Only the item and painting atlases exist here, each read from one texture folder; Minecraft
     * also keeps block and other atlases built from atlas source files.
     */
    private static final List<Source> SOURCES = List.of(new Source(AtlasIds.ITEMS, "item", "item/"), new Source(AtlasIds.PAINTINGS, "painting", ""));
    public AtlasManager() { for (Source source : SOURCES) atlases.put(source.atlas, new TextureAtlas(source.atlas)); }
    public TextureAtlas getAtlasOrThrow(Identifier atlas) {
        TextureAtlas result = atlases.get(atlas);
        if (result == null) throw new IllegalArgumentException("Invalid atlas id: " + atlas);
        return result;
    }
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        for (Source source : SOURCES) {
            String folder = "textures/" + source.directory + "/";
            List<SpriteContents> sprites = new ArrayList<>();
            for (Map.Entry<Identifier, Resource> entry : resourceManager.listResources(folder, id -> id.getPath().endsWith(".png")).entrySet()) {
                String path = entry.getKey().getPath();
                try (InputStream in = entry.getValue().open()) {
                    sprites.add(new SpriteContents(Identifier.fromNamespaceAndPath(entry.getKey().getNamespace(), source.prefix + path.substring(folder.length(), path.length() - 4)), NativeImage.read(in)));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            atlases.get(source.atlas).upload(sprites);
        }
    }
}
