// Stand-in for Minecraft's ConversionParams: only what cavegame calls.
package net.minecraft.world.entity;

public record ConversionParams(ConversionType type, boolean keepEquipment, boolean preserveCanPickUpLoot) {
    @FunctionalInterface
    public interface AfterConversion<T extends Mob> { void finalizeConversion(T mob); }
}
