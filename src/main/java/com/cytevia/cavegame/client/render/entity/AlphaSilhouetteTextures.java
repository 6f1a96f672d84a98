package com.cytevia.cavegame.client.render.entity;

import com.cytevia.cavegame.CaveGame;
import com.cytevia.cavegame.CaveGameIds;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.ARGB;

/**
 * Bakes white silhouettes of skin textures for the hurt flash: every opaque
 * skin pixel (source alpha at or above 26) becomes fully opaque white, every
 * other pixel fully transparent. The bakes are cached, {@link #clear()}
 * releases them on resource reload.
 */
public final class AlphaSilhouetteTextures {
    private static final String SILHOUETTE_PREFIX = "silhouette/";
    /** Pixels with an alpha above this count as opaque. */
    private static final int ALPHA_TEST_CUTOFF = 25;
    private static final int SILHOUETTE_OPAQUE = 0xFFFFFFFF;
    private static final int SILHOUETTE_CLEAR = 0x00000000;
    /**
     * No zeroing is needed, because the loop below writes every pixel.
     */
    private static final boolean ALLOCATE_ZEROED = false;
    /** Baked silhouette keyed by the skin location it was baked from. */
    private static final Map<Identifier, Identifier> BAKED = new HashMap<>();

    private AlphaSilhouetteTextures() {
    }

    /**
     * The silhouette of the player body texture.
     */
    public static Identifier of(AvatarRenderState state) {
        return forSkin(state.skin.body().texturePath());
    }

    /**
     * The baked silhouette of a skin texture. Returns the skin unchanged when
     * no pixels can be read (closed dynamic pixels, missing file), the hurt
     * flash then falls back to the skin texture for that entity.
     */
    public static Identifier forSkin(Identifier skin) {
        Identifier cached = BAKED.get(skin);
        if (cached != null) {
            return cached;
        }
        Identifier baked = bake(skin);
        // Fallback results are cached too, so a failing skin is only logged once.
        BAKED.put(skin, baked);
        return baked;
    }

    /**
     * Releases all baked textures, called on resource reload.
     */
    public static void clear() {
        TextureManager textures = Minecraft.getInstance().getTextureManager();
        for (Map.Entry<Identifier, Identifier> entry : BAKED.entrySet()) {
            // Fallback entries map a skin to itself. Skipping them keeps the skin texture from
            // being released.
            if (!entry.getKey().equals(entry.getValue())) {
                textures.release(entry.getValue());
            }
        }
        BAKED.clear();
    }

    private static Identifier bake(Identifier skin) {
        Minecraft minecraft = Minecraft.getInstance();
        // A resource-pack file is tried first, then a downloaded dynamic texture already in the
        // texture manager.
        Optional<Resource> resource = minecraft.getResourceManager().getResource(skin);
        if (resource.isPresent()) {
            // Both the stream and the decoded image close here. The silhouette is a separate image
            // built in register.
            try (InputStream stream = resource.get().open(); NativeImage source = NativeImage.read(stream)) {
                return register(skin, source);
            } catch (IOException exception) {
                CaveGame.LOGGER.error("Failed to read skin {} for the alpha hurt silhouette", skin, exception);
                return skin;
            }
        }
        if (minecraft.getTextureManager().getTexture(skin) instanceof DynamicTexture downloaded
                && !downloaded.getPixels().isClosed()) {
            // The downloaded pixels are read but not closed, because the dynamic texture still
            // uses them.
            return register(skin, downloaded.getPixels());
        }
        CaveGame.LOGGER.warn("No readable pixels for skin {}, the alpha hurt flash falls back to the skin texture", skin);
        return skin;
    }

    private static Identifier register(Identifier skin, NativeImage source) {
        // Same size as the source, one output pixel per source pixel.
        NativeImage silhouette = new NativeImage(source.getWidth(), source.getHeight(), ALLOCATE_ZEROED);
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = 0; x < source.getWidth(); x++) {
                boolean opaque = ARGB.alpha(source.getPixel(x, y)) > ALPHA_TEST_CUTOFF;
                silhouette.setPixel(x, y, opaque ? SILHOUETTE_OPAQUE : SILHOUETTE_CLEAR);
            }
        }
        // The id is derived from the skin's debug file name under the silhouette prefix, so
        // different skins get different ids.
        Identifier id = CaveGameIds.rl(SILHOUETTE_PREFIX + skin.toDebugFileName());
        // The texture manager holds the new texture until clear releases it.
        Minecraft.getInstance().getTextureManager().register(id, new DynamicTexture(id::toString, silhouette));
        return id;
    }
}
