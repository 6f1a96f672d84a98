// Stand-in for Minecraft's AtlasIds: only what cavegame calls.
package net.minecraft.data;

import net.minecraft.resources.Identifier;

public class AtlasIds {
    public static final Identifier ITEMS = Identifier.withDefaultNamespace("items");
    public static final Identifier PAINTINGS = Identifier.withDefaultNamespace("paintings");
}
