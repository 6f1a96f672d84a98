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
    private static final StandInLauncher GAME = StandInLauncher.start();

    @Test
    void alphaSlabsShadeWhatIsBelowThemLikeFullBlocks() {
        assertEquals(0, skyLightUnderSlab(GAME.level(CaveGameIds.ALPHA_LEVEL), 3300));
        assertTrue(skyLightUnderSlab(GAME.overworld(), 600) > 0);
    }

    @Test
    void alphaLavaLightsWhatIsBesideItAsInTheOverworld() {
        assertEquals(blockLightBesideLava(GAME.overworld(), 600), blockLightBesideLava(GAME.level(CaveGameIds.ALPHA_LEVEL), 3300));
    }

    private static int blockLightBesideLava(ServerLevel level, int x) {
        BlockPos lava = new BlockPos(x, 126, 4);
        level.setBlockAndUpdate(lava, CaveGameFluids.LAVA.get().defaultFluidState().createLegacyBlock());
        int light = level.getBrightness(LightLayer.BLOCK, lava.east());
        level.setBlockAndUpdate(lava, Blocks.AIR.defaultBlockState());
        return light;
    }

    private static int skyLightUnderSlab(ServerLevel level, int x) {
        BlockPos slab = new BlockPos(x, 126, 0);
        level.setBlockAndUpdate(slab, CaveGameBlocks.SLAB.get().defaultBlockState());
        return level.getBrightness(LightLayer.SKY, slab.below());
    }
}
