package com.cytevia.cavegame.content.block;

import net.minecraft.core.BlockPos;

/** An immutable torch position plus the game time it toggled. */
public record AlphaRedstoneToggle(BlockPos pos, long time) {}
