// Stand-in for Minecraft's BlockModelWrapper: only what cavegame calls.
package net.minecraft.client.renderer.item;

import net.minecraft.resources.Identifier;

public class BlockModelWrapper {
    public record Unbaked(Identifier model) implements ItemModel.Unbaked {
    }
}
