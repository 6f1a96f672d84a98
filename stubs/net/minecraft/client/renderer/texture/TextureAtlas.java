// Stand-in for Minecraft's TextureAtlas: only what cavegame calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.textures.GpuTexture;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureAtlas extends AbstractTexture {
    private static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");
    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> texturesByName = new HashMap<>();
    public TextureAtlas(Identifier location) { this.location = location; upload(List.of()); }
    public void upload(List<SpriteContents> sprites) {
        List<SpriteContents> all = new ArrayList<>(sprites);
        // Sprites go in one row from left to right with a blank missing sprite, unlike Minecraft's
        // stitcher, which packs them into a grid.
        all.add(new SpriteContents(MISSING, new NativeImage(16, 16, false)));
        int width = all.stream().mapToInt(SpriteContents::width).sum();
        int height = all.stream().mapToInt(SpriteContents::height).max().orElseThrow();
        texture = new GpuTexture(width, height);
        texturesByName.clear();
        int x = 0;
        for (SpriteContents contents : all) {
            texturesByName.put(contents.name(), new TextureAtlasSprite(location, contents, width, height, x, 0));
            x += contents.width();
        }
    }
    public TextureAtlasSprite getSprite(Identifier name) { return texturesByName.getOrDefault(name, texturesByName.get(MISSING)); }
}
