// Stand-in for Minecraft's BedRule: only what cavegame calls.
package net.minecraft.world.attribute;

public record BedRule(boolean canSleep, boolean canSetSpawn, boolean explodes) {
    public static final BedRule CAN_SLEEP_WHEN_DARK = new BedRule(true, true, false);
}
