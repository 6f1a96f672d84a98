// Stand-in for Minecraft's Fluids: only what cavegame calls.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new EmptyFluid();
}
