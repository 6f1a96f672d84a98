/*
 * Two stateless conversions that turn a move speed and a box height into attribute values.
 */
package com.cytevia.cavegame.content.entity;

/**
 * Conversions from Alpha mob values to modern attributes.
 */
public final class AlphaMobDefaults {
    private static final double ALPHA_GROUND_ACCELERATION = 0.1D;
    private static final float ALPHA_EYE_HEIGHT_FACTOR = 0.85F;

    private AlphaMobDefaults() {
    }

    public static double movementSpeed(float alphaMoveSpeed) {
        // For example, 0.7 gives sqrt(0.07) ≈ 0.2646.
        return Math.sqrt(alphaMoveSpeed * ALPHA_GROUND_ACCELERATION);
    }

    public static float eyeHeight(float alphaBbHeight) {
        // For example, height 1.8 gives 1.53.
        return alphaBbHeight * ALPHA_EYE_HEIGHT_FACTOR;
    }
}
