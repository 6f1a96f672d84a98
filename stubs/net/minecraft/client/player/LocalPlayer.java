// Stand-in for Minecraft's LocalPlayer: only what cavegame calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;
    public LocalPlayer(ClientLevel level, GameProfile profile, ClientPacketListener connection) {
        super(level, profile);
        this.connection = connection;
    }
    public void hurtTo(float health) {
        // Sets only lastHurt and health, while Minecraft also starts hurt time and
        // invulnerability.
        if (getHealth() > health) lastHurt = getHealth() - health;
        setHealth(health);
    }
    @Override
    public void closeContainer() {
        connection.send(new ServerboundContainerClosePacket(containerMenu.containerId));
        super.closeContainer();
    }
}
