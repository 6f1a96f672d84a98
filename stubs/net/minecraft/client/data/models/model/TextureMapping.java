// Stand-in for Minecraft's TextureMapping: only what cavegame calls.
package net.minecraft.client.data.models.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class TextureMapping {
    private final Map<TextureSlot, Material> slots = new HashMap<>();
    public TextureMapping put(TextureSlot slot, Material material) { slots.put(slot, material); return this; }
    public Material get(TextureSlot slot) {
        for (TextureSlot current = slot; current != null; current = current.getParent()) {
            Material material = slots.get(current);
            if (material != null) return material;
        }
        throw new IllegalStateException("Can't find texture for slot " + slot.getId());
    }
    public static TextureMapping cube(Block block) { return cube(getBlockTexture(block)); }
    public static TextureMapping cube(Material material) { return new TextureMapping().put(TextureSlot.ALL, material); }
    public static TextureMapping cross(Block block) { return new TextureMapping().put(TextureSlot.CROSS, getBlockTexture(block)); }
    public static TextureMapping torch(Material material) { return new TextureMapping().put(TextureSlot.TORCH, material); }
    public static TextureMapping door(Block block) { return new TextureMapping().put(TextureSlot.TOP, getBlockTexture(block, "_top")).put(TextureSlot.BOTTOM, getBlockTexture(block, "_bottom")); }
    public static TextureMapping layer0(Block block) { return new TextureMapping().put(TextureSlot.LAYER0, getBlockTexture(block)); }
    public static TextureMapping layer0(Item item) { return new TextureMapping().put(TextureSlot.LAYER0, new Material(ModelLocationUtils.getModelLocation(item))); }
    public static Material getBlockTexture(Block block) { return getBlockTexture(block, ""); }
    public static Material getBlockTexture(Block block, String suffix) { return new Material(ModelLocationUtils.getModelLocation(block, suffix)); }
}
