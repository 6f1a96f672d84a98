// Stand-in for Minecraft's RegistryAccess: only what cavegame calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    @Override <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key);
}
