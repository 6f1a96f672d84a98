// Stand-in for Minecraft's ConversionType: only what cavegame calls.
package net.minecraft.world.entity;

public enum ConversionType { SINGLE, SPLIT_ON_DEATH }
