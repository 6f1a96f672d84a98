// Stand-in for Minecraft's AbstractClientPlayer: only what cavegame calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.ClientAvatarEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.level.GameType;

public abstract class AbstractClientPlayer extends Player implements ClientAvatarEntity {
    public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }
    private GameType gameMode() { return Minecraft.getInstance().gameMode == null ? GameType.SURVIVAL : Minecraft.getInstance().gameMode.getPlayerMode(); }
    @Override public boolean isSpectator() { return gameMode() == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameMode() == GameType.CREATIVE; }
    /**
     * Always gives the default skin, whereas Minecraft takes the skin from the player's info on
     * the connection.
     */
    @Override public PlayerSkin getSkin() { return DefaultPlayerSkin.getDefaultSkin(); }
}
