// Stand-in for Minecraft's Lighting: only what cavegame calls.
package com.mojang.blaze3d.platform;

public class Lighting {
    public void setupFor(Entry entry) {}
    public enum Entry { LEVEL, ITEMS_FLAT, ITEMS_3D, ENTITY_IN_UI, PLAYER_SKIN }
}
