// Stand-in for NeoForge's NeoForgeMod: only what cavegame calls.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.fluids.FluidType;

public class NeoForgeMod {
    public static final Holder<FluidType> EMPTY_TYPE = Holder.direct(new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air").canSwim(false).canDrown(false)));
}
