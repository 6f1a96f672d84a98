// Stand-in for Minecraft's ClientMannequin: only what cavegame calls.
package net.minecraft.client.entity;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.Mannequin;
import net.minecraft.world.entity.player.PlayerSkin;
import net.minecraft.world.level.Level;

public class ClientMannequin extends Mannequin implements ClientAvatarEntity {
    public ClientMannequin(Level level) { super(EntityType.MANNEQUIN, level); }
    /**
     * Always gives the default skin, while Minecraft resolves the mannequin's own profile skin.
     */
    @Override public PlayerSkin getSkin() { return DefaultPlayerSkin.getDefaultSkin(); }
}
