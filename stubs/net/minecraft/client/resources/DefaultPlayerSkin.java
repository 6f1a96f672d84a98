// Stand-in for Minecraft's DefaultPlayerSkin: only what cavegame calls.
package net.minecraft.client.resources;

import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public final class DefaultPlayerSkin {
    private static final PlayerSkin DEFAULT_SKIN = PlayerSkin.insecure(new ClientAsset.ResourceTexture(Identifier.withDefaultNamespace("entity/player/wide/steve")), null, null, PlayerModelType.WIDE);
    private DefaultPlayerSkin() {}
    public static PlayerSkin getDefaultSkin() { return DEFAULT_SKIN; }
}
