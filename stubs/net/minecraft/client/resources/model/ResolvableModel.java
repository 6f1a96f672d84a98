// Stand-in for Minecraft's ResolvableModel: only what cavegame calls.
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

public interface ResolvableModel {
    void resolveDependencies(Resolver resolver);
    interface Resolver {
        void markDependency(Identifier dependency);
    }
}
