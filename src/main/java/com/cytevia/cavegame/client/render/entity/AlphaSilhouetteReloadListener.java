/*
 * Clears the cached silhouette textures whenever resources reload, so the next hurt flash bakes
 * them again from the reloaded skins.
 */
package com.cytevia.cavegame.client.render.entity;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

/**
 * Drops the baked silhouette textures on resource reload.
 */
public final class AlphaSilhouetteReloadListener implements ResourceManagerReloadListener {
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        AlphaSilhouetteTextures.clear();
    }
}
