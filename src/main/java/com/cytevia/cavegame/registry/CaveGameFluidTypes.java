/*
 * Registers the game's own water and lava fluid types with a NeoForge deferred register under the
 * cavegame namespace; each supplier runs when the registry fires, and the holders resolve only
 * after that.
 */
package com.cytevia.cavegame.registry;

import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class CaveGameFluidTypes {
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.FLUID_TYPES, "cavegame");

    /**
     * A modifier of 0 clears an entity's accumulated fall distance in this water, so landing in it
     * does no fall damage.
     */
    private static final float WATER_FALL_DISTANCE_MODIFIER = 0.0F;
    private static final int LAVA_LIGHT = 15;
    private static final int LAVA_DENSITY = 3000;
    private static final int LAVA_VISCOSITY = 6000;
    private static final int LAVA_TEMPERATURE = 1300;

    public static final DeferredHolder<FluidType, FluidType> WATER =
            FLUID_TYPES.register("water", () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("block.cavegame.water")
                    .fallDistanceModifier(WATER_FALL_DISTANCE_MODIFIER)
                    .canExtinguish(true)
                    .canConvertToSource(true)
                    .supportsBoating(true)
                    .canHydrate(true)));

    /**
     * Lava allows no swimming and no drowning, and PathType.LAVA makes mob pathfinding treat its
     * cells as lava; 15 is the highest light level.
     */
    public static final DeferredHolder<FluidType, FluidType> LAVA =
            FLUID_TYPES.register("lava", () -> new FluidType(FluidType.Properties.create()
                    .descriptionId("block.cavegame.lava")
                    .canSwim(false)
                    .canDrown(false)
                    .pathType(PathType.LAVA)
                    .lightLevel(LAVA_LIGHT)
                    .density(LAVA_DENSITY)
                    .viscosity(LAVA_VISCOSITY)
                    .temperature(LAVA_TEMPERATURE)));

    /**
     * Holds only static registrations, so it is never instantiated.
     */
    private CaveGameFluidTypes() {
    }
}
