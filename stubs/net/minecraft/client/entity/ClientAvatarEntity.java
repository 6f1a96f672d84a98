// Stand-in for Minecraft's ClientAvatarEntity: only what cavegame calls.
package net.minecraft.client.entity;

import net.minecraft.world.entity.player.PlayerSkin;

public interface ClientAvatarEntity {
    PlayerSkin getSkin();
}
