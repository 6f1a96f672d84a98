// Stand-in for Minecraft's Options: only what cavegame calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping keyAttack = new KeyMapping("key.attack", InputConstants.Type.MOUSE, 0);
    public final KeyMapping keyDebugModifier = new KeyMapping("key.debug.modifier", InputConstants.Type.KEYSYM, 292);
    public final KeyMapping keyDebugSwitchGameMode = new KeyMapping("key.debug.switchGameMode", InputConstants.Type.KEYSYM, 293);
    public final KeyMapping keyInventory = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69);
    public final KeyMapping[] keyMappings = {keyAttack, keyDebugModifier, keyDebugSwitchGameMode, keyInventory};
    private int renderDistance = 12;
    /**
     * Fixed at 12 here; Minecraft's reads the setting and any server override.
     */
    public int getEffectiveRenderDistance() { return renderDistance; }
}
