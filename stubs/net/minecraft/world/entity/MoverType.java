// Stand-in for Minecraft's MoverType: only what cavegame calls.
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER }
