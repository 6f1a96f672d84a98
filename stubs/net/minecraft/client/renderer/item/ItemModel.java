// Stand-in for Minecraft's ItemModel: only what cavegame calls.
package net.minecraft.client.renderer.item;

public interface ItemModel {
    interface Unbaked {
    }
}
