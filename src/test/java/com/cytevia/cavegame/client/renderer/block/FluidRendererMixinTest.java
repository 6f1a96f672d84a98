/*
 * Checks that water in the alpha dimension, when tesselated into a chunk mesh, gets the light of
 * its own block. meshLight places water with lava directly on top and builds a render region from
 * a client view of the level. It tesselates the water into a vertex consumer that records only
 * light values, then reads the light at both positions from LevelRenderer and clears the two
 * blocks again.
 */
package com.cytevia.cavegame.client.renderer.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.registry.CaveGameBlocks;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.FluidRenderer;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

/** The jobs of the mixin {@code client.renderer.block.FluidRendererMixin}. */
class FluidRendererMixinTest {
    private static final StandInLauncher GAME = StandInLauncher.start();

    @Test
    void alphaWaterInChunkMeshesTakesTheLightOfItsOwnBlock() {
        // Runs at x 3310 in the alpha level; the result holds the mesh light and the two block
        // lights.
        int[] alpha = meshLight(GAME.level(CaveGameIds.ALPHA_LEVEL), 3310);
        // The light of the last vertex written must equal the light LevelRenderer gives for the
        // water's own position.
        assertEquals(alpha[1], alpha[0]);
    }

    /** The light of the water's mesh, and the light of the water's block and of the lava block lying on it. */
    private static int[] meshLight(ServerLevel level, int x) {
        BlockPos water = new BlockPos(x, 120, 0);
        BlockState state = CaveGameBlocks.WATER.get().defaultBlockState();
        // The water goes in before the lava above it, so both blocks are present when the region
        // is built.
        level.setBlockAndUpdate(water, state);
        level.setBlockAndUpdate(water.above(), CaveGameBlocks.LAVA.get().defaultBlockState());
        RenderSectionRegion region = new RenderSectionRegion(new ClientLevel(level));
        // Index 0 is the mesh light, index 1 the water block's light, and index 2 the light of the
        // lava block above.
        int[] light = new int[3];
        // Every method of the consumer ignores its input and returns itself, except setLight. Each
        // setLight call overwrites light[0], so after tesselate it holds the value given to the
        // last vertex.
        new FluidRenderer().tesselate(region, water, new VertexConsumer() {
            @Override public VertexConsumer addVertex(float x, float y, float z) { return this; }
            @Override public VertexConsumer setColor(int color) { return this; }
            @Override public VertexConsumer setUv(float u, float v) { return this; }
            @Override public VertexConsumer setOverlay(int overlayCoords) { return this; }
            @Override public VertexConsumer setLight(int lightCoords) { light[0] = lightCoords; return this; }
            @Override public VertexConsumer setNormal(float x, float y, float z) { return this; }
        }, state, state.getFluidState());
        light[1] = LevelRenderer.getLightCoords(region, water);
        light[2] = LevelRenderer.getLightCoords(region, water.above());
        // The lava is removed before the water beneath it, reversing the order they were placed
        // in.
        level.setBlockAndUpdate(water.above(), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(water, Blocks.AIR.defaultBlockState());
        return light;
    }
}
