package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * A block with its own handling for being destroyed by an Alpha-style explosion.
 */
public interface AlphaExplodable {

    /**
     * Called when the block at {@code pos} has been destroyed by an explosion.
     */
    void onDestroyedByAlphaExplosion(ServerLevel level, BlockPos pos);
}
