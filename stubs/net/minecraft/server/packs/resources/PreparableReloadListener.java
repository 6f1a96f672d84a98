// Stand-in for Minecraft's PreparableReloadListener: only what cavegame calls.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {}
