// Stand-in for Minecraft's ResourceManagerReloadListener: only what cavegame calls.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}
