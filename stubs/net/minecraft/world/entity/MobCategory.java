// Stand-in for Minecraft's MobCategory: only what cavegame calls.
package net.minecraft.world.entity;

public enum MobCategory { MONSTER, CREATURE, MISC }
