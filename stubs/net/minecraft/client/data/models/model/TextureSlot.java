// Stand-in for Minecraft's TextureSlot: only what cavegame calls.
package net.minecraft.client.data.models.model;

import org.jspecify.annotations.Nullable;

public final class TextureSlot {
    public static final TextureSlot ALL = create("all");
    public static final TextureSlot TEXTURE = create("texture", ALL);
    public static final TextureSlot PARTICLE = create("particle", TEXTURE);
    public static final TextureSlot END = create("end", ALL);
    public static final TextureSlot BOTTOM = create("bottom", END);
    public static final TextureSlot TOP = create("top", END);
    public static final TextureSlot FRONT = create("front", ALL);
    public static final TextureSlot SIDE = create("side", ALL);
    public static final TextureSlot NORTH = create("north", SIDE);
    public static final TextureSlot SOUTH = create("south", SIDE);
    public static final TextureSlot EAST = create("east", SIDE);
    public static final TextureSlot WEST = create("west", SIDE);
    public static final TextureSlot UP = create("up");
    public static final TextureSlot DOWN = create("down");
    public static final TextureSlot CROSS = create("cross");
    public static final TextureSlot CROP = create("crop");
    public static final TextureSlot DIRT = create("dirt");
    public static final TextureSlot RAIL = create("rail");
    public static final TextureSlot TORCH = create("torch");
    public static final TextureSlot LAYER0 = create("layer0");
    private final String id;
    private final @Nullable TextureSlot parent;
    private TextureSlot(String id, @Nullable TextureSlot parent) { this.id = id; this.parent = parent; }
    public static TextureSlot create(String id) { return new TextureSlot(id, null); }
    public static TextureSlot create(String id, TextureSlot parent) { return new TextureSlot(id, parent); }
    public String getId() { return id; }
    public @Nullable TextureSlot getParent() { return parent; }
}
