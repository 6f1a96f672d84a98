// Stand-in for Minecraft's EquipmentAsset: only what cavegame calls.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {}
