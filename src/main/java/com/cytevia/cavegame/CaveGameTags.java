/*
 * Declares the cavegame:portal_frame block tag key. Which blocks belong to it is set by tag data
 * files.
 */
package com.cytevia.cavegame;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class CaveGameTags {
    public static final TagKey<Block> PORTAL_FRAME = TagKey.create(Registries.BLOCK, CaveGameIds.rl("portal_frame"));

    private CaveGameTags() {
    }
}
