/*
 * Lists the painting motifs, each pairing a painting-variant registry key with its size in blocks,
 * derived from the motif's pixel dimensions.
 */
package com.cytevia.cavegame.content.entity;

import com.cytevia.cavegame.CaveGameIds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

public enum AlphaArt {
    KEBAB("kebab", 16, 16),
    AZTEC("aztec", 16, 16),
    ALBAN("alban", 16, 16),
    AZTEC2("aztec2", 16, 16),
    BOMB("bomb", 16, 16),
    PLANT("plant", 16, 16),
    WASTELAND("wasteland", 16, 16),
    POOL("pool", 32, 16),
    COURBET("courbet", 32, 16),
    SEA("sea", 32, 16),
    SUNSET("sunset", 32, 16),
    CREEBET("creebet", 32, 16),
    WANDERER("wanderer", 16, 32),
    GRAHAM("graham", 16, 32),
    MATCH("match", 32, 32),
    BUST("bust", 32, 32),
    STAGE("stage", 32, 32),
    VOID("void", 32, 32),
    SKULL_AND_ROSES("skullandroses", 32, 32),
    FIGHTERS("fighters", 64, 32),
    POINTER("pointer", 64, 64),
    PIGSCENE("pigscene", 64, 64),
    SKELETON("skeleton", 64, 48),
    DONKEY_KONG("donkeykong", 64, 48);

    /**
     * Each block spans 16 pixels, so a 64 by 48 motif covers 4 by 3 blocks; the integer division
     * would truncate any size that is not a multiple of 16, and none of the sizes listed are.
     */
    private static final int ALPHA_PIXELS_PER_BLOCK = 16;

    private final ResourceKey<PaintingVariant> variant;
    private final int blockWidth;
    private final int blockHeight;

    AlphaArt(String name, int pixelWidth, int pixelHeight) {
        // The string, not the constant name, builds the key, as with skullandroses for
        // SKULL_AND_ROSES.
        this.variant = ResourceKey.create(Registries.PAINTING_VARIANT, CaveGameIds.rl(name));
        this.blockWidth = pixelWidth / ALPHA_PIXELS_PER_BLOCK;
        this.blockHeight = pixelHeight / ALPHA_PIXELS_PER_BLOCK;
    }

    public ResourceKey<PaintingVariant> variant() {
        return variant;
    }

    /**
     * Returns the same identifier the variant key was built from.
     */
    public Identifier assetId() {
        return variant.identifier();
    }

    public int blockWidth() {
        return blockWidth;
    }

    public int blockHeight() {
        return blockHeight;
    }
}
