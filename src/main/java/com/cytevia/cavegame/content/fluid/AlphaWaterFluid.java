package com.cytevia.cavegame.content.fluid;

import net.neoforged.neoforge.fluids.BaseFlowingFluid;

/**
 * Alpha water: NeoForge's flowing fluid unchanged. Its fluid type lets flow make new sources, and the
 * blocks it washes away drop as items.
 */
public final class AlphaWaterFluid {

    public static class Source extends BaseFlowingFluid.Source {
        public Source(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends BaseFlowingFluid.Flowing {
        public Flowing(BaseFlowingFluid.Properties properties) {
            super(properties);
        }
    }

    private AlphaWaterFluid() {
    }
}
