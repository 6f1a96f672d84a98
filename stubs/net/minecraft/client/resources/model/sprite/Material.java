// Stand-in for Minecraft's Material: only what cavegame calls.
package net.minecraft.client.resources.model.sprite;

import com.mojang.serialization.Codec;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier texture) {
    public static final Codec<Material> CODEC = Identifier.CODEC.xmap(Material::new, Material::texture);
    public record Baked(Material material, TextureAtlasSprite sprite) {
    }
}
