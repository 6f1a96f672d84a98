// Stand-in for Minecraft's Timeline: only what cavegame calls.
package net.minecraft.world.timeline;

public class Timeline {}
