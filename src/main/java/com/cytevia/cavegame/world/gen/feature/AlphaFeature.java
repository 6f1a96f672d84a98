/*
 * Base for generation features: each subclass implements place, reporting success, and setScale
 * does nothing unless overridden.
 */
package com.cytevia.cavegame.world.gen.feature;

import com.cytevia.cavegame.world.gen.AlphaLevelAdapter;

import java.util.Random;

public abstract class AlphaFeature {
    public void setScale(final double heightScale, final double branchWidthScale, final double branchHeightScale) {
    }

    public abstract boolean place(AlphaLevelAdapter world, Random random, int x, int y, int z);
}
