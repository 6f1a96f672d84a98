// Stand-in for NeoForge's FluidType: only what cavegame calls.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;

public class FluidType {
    private final boolean canConvertToSource;
    /**
     * Only the source-conversion flag is taken from the properties in this stub, so every other
     * setting is ignored, whereas NeoForge keeps all of them, such as light level, density and
     * viscosity, and exposes each through a getter.
     */
    public FluidType(Properties properties) { canConvertToSource = properties.canConvertToSource; }
    public boolean canConvertToSource(FluidState state, LevelReader reader, BlockPos pos) { return canConvertToSource; }

    public static final class Properties {
        private String descriptionId = "fluid";
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish, canConvertToSource, supportsBoating, canHydrate, canSwim = true, canDrown = true;
        private PathType pathType = PathType.WATER;
        private int lightLevel, density = 1000, viscosity = 1000, temperature = 300;
        private Properties() {}
        public static Properties create() { return new Properties(); }
        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
        public Properties fallDistanceModifier(float fallDistanceModifier) { this.fallDistanceModifier = fallDistanceModifier; return this; }
        public Properties canExtinguish(boolean canExtinguish) { this.canExtinguish = canExtinguish; return this; }
        public Properties canConvertToSource(boolean canConvertToSource) { this.canConvertToSource = canConvertToSource; return this; }
        public Properties supportsBoating(boolean supportsBoating) { this.supportsBoating = supportsBoating; return this; }
        public Properties canHydrate(boolean canHydrate) { this.canHydrate = canHydrate; return this; }
        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }
        public Properties canDrown(boolean canDrown) { this.canDrown = canDrown; return this; }
        public Properties pathType(PathType pathType) { this.pathType = pathType; return this; }
        public Properties lightLevel(int lightLevel) { this.lightLevel = lightLevel; return this; }
        public Properties density(int density) { this.density = density; return this; }
        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }
        public Properties temperature(int temperature) { this.temperature = temperature; return this; }
    }
}
