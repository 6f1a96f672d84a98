/*
 * Registers the still and flowing forms of water and lava, each built from a fresh properties
 * object that links the fluid type, both fluid forms, the bucket item and the liquid block. Water
 * drops one level per block and ticks every 5 ticks, while lava drops two levels per block and
 * ticks every 30. Both look 4 blocks ahead for a downward slope to flow toward.
 */
package com.cytevia.cavegame.registry;

import com.cytevia.cavegame.content.fluid.AlphaLavaFluid;
import com.cytevia.cavegame.content.fluid.AlphaWaterFluid;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGameFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(Registries.FLUID, "cavegame");

    private static final int WATER_TICK_RATE = 5;
    private static final int LAVA_TICK_RATE = 30;
    /**
     * From a full source level of 8, a drop-off of 1 lets water run 7 blocks out (levels 7 down to
     * 1), while a drop-off of 2 stops lava after 3 blocks (levels 6, 4, 2).
     */
    private static final int WATER_DROP_OFF = 1;
    private static final int LAVA_DROP_OFF = 2;
    private static final int ALPHA_SLOPE_DISTANCE = 4;

    /**
     * The properties are built inside the suppliers, during registration, because bound references
     * such as WATER::get read their field when they are created and would meet null during class
     * initialisation.
     */
    public static final DeferredHolder<Fluid, FlowingFluid> WATER = FLUIDS.register("water",
            () -> new AlphaWaterFluid.Source(waterProperties()));
    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_WATER = FLUIDS.register("flowing_water",
            () -> new AlphaWaterFluid.Flowing(waterProperties()));
    public static final DeferredHolder<Fluid, FlowingFluid> LAVA = FLUIDS.register("lava",
            () -> new AlphaLavaFluid.Source(lavaProperties()));
    public static final DeferredHolder<Fluid, FlowingFluid> FLOWING_LAVA = FLUIDS.register("flowing_lava",
            () -> new AlphaLavaFluid.Flowing(lavaProperties()));

    /**
     * The cast to LiquidBlock throws ClassCastException if the block registered as water is of
     * another class.
     */
    private static BaseFlowingFluid.Properties waterProperties() {
        return new BaseFlowingFluid.Properties(CaveGameFluidTypes.WATER, WATER::get, FLOWING_WATER::get)
                .slopeFindDistance(ALPHA_SLOPE_DISTANCE)
                .levelDecreasePerBlock(WATER_DROP_OFF)
                .tickRate(WATER_TICK_RATE)
                .explosionResistance(0.0F)
                .bucket(CaveGameItems.WATER_BUCKET::get)
                .block(() -> (LiquidBlock) CaveGameBlocks.WATER.get());
    }

    private static BaseFlowingFluid.Properties lavaProperties() {
        return new BaseFlowingFluid.Properties(CaveGameFluidTypes.LAVA, LAVA::get, FLOWING_LAVA::get)
                .slopeFindDistance(ALPHA_SLOPE_DISTANCE)
                .levelDecreasePerBlock(LAVA_DROP_OFF)
                .tickRate(LAVA_TICK_RATE)
                .explosionResistance(0.0F)
                .bucket(CaveGameItems.LAVA_BUCKET::get)
                .block(() -> (LiquidBlock) CaveGameBlocks.LAVA.get());
    }

    private CaveGameFluids() {
    }
}
