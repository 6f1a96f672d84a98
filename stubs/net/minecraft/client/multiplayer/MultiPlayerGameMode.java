// Stand-in for Minecraft's MultiPlayerGameMode: only what cavegame calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private final ClientPacketListener connection;
    private GameType localPlayerMode = GameType.SURVIVAL;
    public MultiPlayerGameMode(ClientPacketListener connection) { this.connection = connection; }
    /**
     * Sets only instabuild, whereas Minecraft applies the whole game mode to the abilities,
     * including flight and invulnerability.
     */
    public void setLocalMode(GameType mode) { localPlayerMode = mode; Minecraft.getInstance().player.getAbilities().instabuild = mode == GameType.CREATIVE; }
    public GameType getPlayerMode() { return localPlayerMode; }
    public boolean canHurtPlayer() { return localPlayerMode.isSurvival(); }
    /**
     * Only sends the packet, while Minecraft also makes the local player attack and resets its
     * attack strength unless spectating.
     */
    public void attack(Player player, Entity target) { connection.send(ServerboundInteractPacket.createAttackPacket(target, player.isShiftKeyDown())); }
    public void handleInventoryMouseClick(int containerId, int slotId, int mouseButton, ClickType clickType) { connection.send(new ServerboundContainerClickPacket(containerId, slotId, mouseButton, clickType)); }
    public void handleInventoryButtonClick(int containerId, int buttonId) { connection.send(new ServerboundContainerButtonClickPacket(containerId, buttonId)); }
}
