/*
 * Registers one point-of-interest type that matches every block state of the portal block, with 0
 * tickets and a valid range of 1. The supplier reads the portal block holder, so block
 * registration must already have run.
 */
package com.cytevia.cavegame.registry;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class CaveGamePoiTypes {
    public static final DeferredRegister<PoiType> POI_TYPES =
            DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "cavegame");

    public static final DeferredHolder<PoiType, PoiType> ALPHA_PORTAL = POI_TYPES.register("alpha_portal", () ->
            new PoiType(ImmutableSet.copyOf(CaveGameBlocks.PORTAL.get().getStateDefinition().getPossibleStates()), 0, 1));

    private CaveGamePoiTypes() {
    }
}
