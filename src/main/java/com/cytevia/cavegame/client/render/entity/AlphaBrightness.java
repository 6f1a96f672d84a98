/*
 * Maps packed light to a brightness factor from 0.05 to 1, using the brighter of block and sky
 * light.
 */
package com.cytevia.cavegame.client.render.entity;

import net.minecraft.util.LightCoordsUtil;

public final class AlphaBrightness {

    private static final int MAX_LIGHT_LEVEL = 15;

    private static final float MIN_BRIGHTNESS = 0.05F;

    private AlphaBrightness() {
    }

    public static float of(int packedLight) {
        int level = Math.max(LightCoordsUtil.block(packedLight), LightCoordsUtil.sky(packedLight));
        float inverse = 1.0F - Math.min(level, MAX_LIGHT_LEVEL) / (float) MAX_LIGHT_LEVEL;
        // Level 15 gives 1.0, level 0 gives 0.05, and level 8 gives about 0.26.
        return (1.0F - inverse) / (inverse * 3.0F + 1.0F) * (1.0F - MIN_BRIGHTNESS) + MIN_BRIGHTNESS;
    }
}
