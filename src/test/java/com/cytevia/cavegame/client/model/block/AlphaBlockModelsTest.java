/*
 * Bakes the mod's fire, lever and redstone wire block models and checks the parts each builds for
 * every block state. BAKER turns materials into items-atlas sprites without interning. parts
 * collects a model's parts at a position and checks each has quads. Fire parts depend on the side
 * flags and on the position. Each lever state gives its own part, and POWERED changes it. Wire
 * parts change once neighbouring wire connects.
 */
package com.cytevia.cavegame.client.model.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.cytevia.cavegame.CaveGameIds;
import com.cytevia.cavegame.content.block.AlphaFireBlock;
import com.cytevia.cavegame.content.block.AlphaLeverBlock;
import com.cytevia.cavegame.registry.CaveGameBlocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.resources.model.sprite.MaterialBaker;
import net.minecraft.core.BlockPos;
import net.minecraft.data.AtlasIds;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;

import org.joml.Vector3fc;
import org.junit.jupiter.api.Test;

class AlphaBlockModelsTest {
    private static final StandInLauncher GAME = StandInLauncher.start();
    /**
     * Resolves every material to a sprite of the items atlas, whatever atlas the material names,
     * and interns nothing: vectors and material info come back unchanged.
     */
    private static final ModelBaker BAKER = new ModelBaker() {
        @Override public MaterialBaker materials() { return (material, name) -> new Material.Baked(material, GAME.client.getAtlasManager().getAtlasOrThrow(AtlasIds.ITEMS).getSprite(material.texture())); }
        @Override public Interner interner() {
            return new Interner() {
                @Override public Vector3fc vector(Vector3fc vector) { return vector; }
                @Override public BakedQuad.MaterialInfo materialInfo(BakedQuad.MaterialInfo info) { return info; }
            };
        }
    };

    private static Material texture(String name) {
        return new Material(CaveGameIds.rl("block/" + name));
    }

    /**
     * Collects the model's parts for a state at a position, and asserts each part has quads with
     * no cull face. The position matters for models that look at their neighbours.
     */
    private static List<BlockStateModelPart> parts(BlockStateModel model, BlockPos pos, BlockState state) {
        List<BlockStateModelPart> parts = new ArrayList<>();
        model.collectParts(GAME.client.level, pos, state, RandomSource.create(), parts);
        parts.forEach(part -> assertFalse(part.getQuads(null).isEmpty()));
        return parts;
    }

    @Test
    void theFireLeverAndWireModelsBuildTheirPartsForEachState() {
        GAME.login("Client Builder");
        BlockStateModel fire = new AlphaFireModel.Unbaked(texture("fire_0"), texture("fire_1")).bake(BAKER);
        BlockPos air = new BlockPos(590, 80, 0), floor = new BlockPos(590, 64, 0);
        // At the air position, fire gets one part per flag set among UP and the four walls. At the
        // floor position, it gets exactly one part for every state.
        for (BlockState state : CaveGameBlocks.FIRE.get().getStateDefinition().getPossibleStates()) {
            int sides = 0;
            for (var side : List.of(AlphaFireBlock.UP, AlphaFireBlock.NORTH, AlphaFireBlock.EAST, AlphaFireBlock.SOUTH, AlphaFireBlock.WEST)) sides += state.getValue(side) ? 1 : 0;
            assertEquals(sides, parts(fire, air, state).size());
            assertEquals(1, parts(fire, floor, state).size());
        }
        BlockState west = CaveGameBlocks.FIRE.get().defaultBlockState().setValue(AlphaFireBlock.WEST, true);
        // The same state at two neighbouring positions must give different parts, so fire parts
        // depend on position.
        assertNotEquals(parts(fire, air, west), parts(fire, air.east(), west));

        BlockStateModel lever = new AlphaLeverModel.Unbaked(texture("lever"), texture("cobblestone")).bake(BAKER);
        Set<BlockStateModelPart> levers = new HashSet<>();
        for (BlockState state : CaveGameBlocks.LEVER.get().getStateDefinition().getPossibleStates()) {
            BlockStateModelPart part = parts(lever, floor, state).get(0);
            // Flipping POWERED must change the lever's part.
            assertNotEquals(part, parts(lever, floor, state.cycle(AlphaLeverBlock.POWERED)).get(0));
            levers.add(part);
        }
        // All lever states together give twelve distinct parts.
        assertEquals(12, levers.size());

        BlockStateModel wire = new AlphaRedstoneWireModel.Unbaked(texture("redstone_dust_cross"), texture("redstone_dust_cross_on"),
                texture("redstone_dust_line"), texture("redstone_dust_line_on")).bake(BAKER);
        Set<BlockStateModelPart> lone = new HashSet<>();
        // With no wire neighbours, every wire state together yields only two distinct parts.
        for (BlockState state : CaveGameBlocks.REDSTONE_WIRE.get().getStateDefinition().getPossibleStates()) lone.addAll(parts(wire, floor, state));
        assertEquals(2, lone.size());
        BlockState unlit = CaveGameBlocks.REDSTONE_WIRE.get().defaultBlockState();
        // Stone goes west of the floor wire with unlit wire on top of it, and unlit wire goes
        // east, so the centre wire gets neighbours on both sides, one of them a step up.
        GAME.overworld().setBlockAndUpdate(floor.west(), Blocks.STONE.defaultBlockState());
        for (BlockPos pos : List.of(floor.east(), floor.west().above())) GAME.overworld().setBlockAndUpdate(pos, unlit);
        List<BlockStateModelPart> joined = parts(wire, floor, unlit);
        // The joined wire still has two parts, and its first is not among the lone ones, so
        // connections change the model.
        assertEquals(2, joined.size());
        assertFalse(lone.contains(joined.get(0)));
    }
}
