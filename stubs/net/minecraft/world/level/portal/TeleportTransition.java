// Stand-in for Minecraft's TeleportTransition: only what cavegame calls.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record TeleportTransition(ServerLevel newLevel, Vec3 position, Vec3 deltaMovement, float yRot, float xRot, PostTeleportTransition postTeleportTransition) {
    /**
     * Both callbacks do nothing here; Minecraft's play the portal sound and add a portal ticket.
     */
    public static final PostTeleportTransition PLAY_PORTAL_SOUND = e -> {};
    public static final PostTeleportTransition PLACE_PORTAL_TICKET = e -> {};
    @FunctionalInterface
    public interface PostTeleportTransition {
        void onTransition(Entity entity);
        default PostTeleportTransition then(PostTeleportTransition next) { return e -> { onTransition(e); next.onTransition(e); }; }
    }
}
