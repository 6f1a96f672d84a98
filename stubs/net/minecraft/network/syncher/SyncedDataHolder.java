// Stand-in for Minecraft's SyncedDataHolder: only what cavegame calls.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {}
