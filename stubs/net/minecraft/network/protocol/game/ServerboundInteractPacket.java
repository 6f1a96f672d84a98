// Stand-in for Minecraft's ServerboundInteractPacket: only what cavegame calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public class ServerboundInteractPacket implements Packet<ServerGamePacketListener> {
    private final Entity target;
    private ServerboundInteractPacket(Entity target) { this.target = target; }
    /**
     * Ignores usingSecondaryAction and keeps the entity itself, not its id as Minecraft does.
     */
    public static ServerboundInteractPacket createAttackPacket(Entity entity, boolean usingSecondaryAction) { return new ServerboundInteractPacket(entity); }
    public @Nullable Entity getTarget(ServerLevel level) { return target.level() == level ? target : null; }
}
