/*
 * Checks two lighting rules on one shared running game. A slab in the alpha level leaves sky light
 * 0 in the block below it, while the overworld lets some through. Alpha lava gives block light 14
 * to its east neighbour. Brightness is read right after setBlockAndUpdate, with no ticks between.
 */
package com.cytevia.cavegame.world.level.lighting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.cytevia.cavegame.registry.CaveGameFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixin {@code world.level.lighting.LightEngineMixin}. */
class LightEngineMixinTest {
    /**
     * Both tests share this game, so blocks left behind in one are still there in the other.
     */
    private static final StandInLauncher GAME = StandInLauncher.start();

    @Test
    void alphaSlabsShadeWhatIsBelowThemLikeFullBlocks() {
        assertEquals(0, skyLightUnderSlab(GAME.level(CaveGameIds.ALPHA_LEVEL), 3300));
        assertTrue(skyLightUnderSlab(GAME.overworld(), 600) > 0);
    }

    @Test
    void alphaLavaLightsWhatIsBesideIt() {
        ServerLevel alpha = GAME.level(CaveGameIds.ALPHA_LEVEL);
        BlockPos lava = new BlockPos(3300, 126, 4);
        alpha.setBlockAndUpdate(lava, CaveGameFluids.LAVA.get().defaultFluidState().createLegacyBlock());
        assertEquals(14, alpha.getBrightness(LightLayer.BLOCK, lava.east()));
        // Removing the lava also removes the block light it spread.
        alpha.setBlockAndUpdate(lava, Blocks.AIR.defaultBlockState());
    }

    /**
     * Puts a slab at (x, 126, 0) and returns the sky light one block below it.
     */
    private static int skyLightUnderSlab(ServerLevel level, int x) {
        BlockPos slab = new BlockPos(x, 126, 0);
        level.setBlockAndUpdate(slab, CaveGameBlocks.SLAB.get().defaultBlockState());
        return level.getBrightness(LightLayer.SKY, slab.below());
    }
}
