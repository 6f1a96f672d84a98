/*
 * Contract for a yes-or-no spawn check against a given server level.
 */
package com.cytevia.cavegame.content.entity;

import net.minecraft.server.level.ServerLevel;

public interface AlphaSpawnCheck {

    boolean alphaCanSpawn(ServerLevel level);
}
