/*
 * Builds interned quad material descriptors for the alpha models: each wraps a baked material with
 * its sprite's transparency, no tint (−1), zero light emission and a caller-chosen shade flag.
 */
package com.cytevia.cavegame.client.model.block;

import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;

public final class AlphaModelMaterials {
    public static final boolean FLAT_SHADE = false;
    public static final boolean DIRECTIONAL_SHADE = true;

    private static final int NO_TINT = -1;
    private static final int NO_LIGHT_EMISSION = 0;

    private AlphaModelMaterials() {
    }

    public static BakedQuad.MaterialInfo of(ModelBaker baker, Material.Baked material, boolean shade) {
        return baker.interner().materialInfo(BakedQuad.MaterialInfo.of(
                material,
                material.sprite().contents().transparency(),
                NO_TINT,
                shade,
                NO_LIGHT_EMISSION));
    }
}
