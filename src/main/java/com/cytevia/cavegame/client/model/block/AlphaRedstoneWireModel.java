/*
 * Builds, at bake time, every quad set a flat wire block can show, then picks among them for each
 * position at render time. The Unbaked record decodes four materials and bakes this model. The
 * constructor fills a table of flat parts covering two power states by sixteen connection masks.
 * It also builds one wall-climbing part for each power state and horizontal side. collectParts
 * reads the POWER property, asks AlphaRedstoneWireBlock which neighbours connect, and turns the
 * answers into table indices, so no geometry is built during rendering.
 */
package com.cytevia.cavegame.client.model.block;

import com.cytevia.cavegame.content.block.AlphaRedstoneWireBlock;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.ModelDebugName;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.DynamicBlockStateModel;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;

public final class AlphaRedstoneWireModel implements DynamicBlockStateModel {
    private static final ModelDebugName DEBUG_NAME = () -> "cavegame:alpha_redstone_wire";

    private static final int POWER_STATES = 2;
    private static final int CONNECTION_MASKS = 16;
    /**
     * A connection mask is the OR of these bits for the connected sides, so it runs from 0 to 15
     * and indexes flatParts directly.
     */
    private static final int WEST_BIT = 1 << 0;
    private static final int EAST_BIT = 1 << 1;
    private static final int NORTH_BIT = 1 << 2;
    private static final int SOUTH_BIT = 1 << 3;
    /**
     * The order here matches the bit order and gives the second index of upParts; the constructor
     * and collectParts both walk this array, so they stay in step.
     */
    private static final Direction[] SIDES = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH};
    private static final int SHAPE_CROSS = 0;
    private static final int SHAPE_LINE_ALONG_X = 1;
    private static final int SHAPE_LINE_ALONG_Z = 2;
    private static final float BLOCK_MIN = 0f;
    private static final float BLOCK_MAX = 1f;
    /**
     * Lifts the flat quad 1/32 above the block floor.
     */
    private static final float WIRE_HEIGHT = 1 / 32f;
    /**
     * Trimmed from each unconnected edge of a cross, in both position and UV, so the texture is
     * cropped along with the geometry.
     */
    private static final float WIRE_INSET = 5 / 16f;
    /**
     * Climbing quads sit 1/32 inside the wall they cover.
     */
    private static final float FACE_OFFSET = 1 / 32f;
    private static final float TILE_PIXELS = 16f;
    private static final float UV_MIN = 0f;
    private static final float UV_MAX = 0.999375F;

    /**
     * Indexed [lit][mask], where lit is 0 for unpowered and 1 for powered.
     */
    private final AlphaBlockModelPart[][] flatParts;
    /**
     * Indexed [lit][position of the side in SIDES].
     */
    private final AlphaBlockModelPart[][] upParts;
    private final Material.Baked particle;
    /**
     * OR of the flags of every part built, so it covers any part collectParts can return.
     */
    private final int materialFlags;

    private AlphaRedstoneWireModel(ModelBaker baker, Material crossLayer, Material crossLitLayer,
                                   Material lineLayer, Material lineLitLayer) {
        Material.Baked cross = baker.materials().get(crossLayer, DEBUG_NAME);
        Material.Baked crossLit = baker.materials().get(crossLitLayer, DEBUG_NAME);
        Material.Baked line = baker.materials().get(lineLayer, DEBUG_NAME);
        Material.Baked lineLit = baker.materials().get(lineLitLayer, DEBUG_NAME);
        // Slot 0 holds the unpowered material and slot 1 the powered one, matching the lit index
        // used by both tables.
        BakedQuad.MaterialInfo[] crossInfo = {
            AlphaModelMaterials.of(baker, cross, AlphaModelMaterials.FLAT_SHADE),
            AlphaModelMaterials.of(baker, crossLit, AlphaModelMaterials.FLAT_SHADE)
        };
        BakedQuad.MaterialInfo[] lineInfo = {
            AlphaModelMaterials.of(baker, line, AlphaModelMaterials.FLAT_SHADE),
            AlphaModelMaterials.of(baker, lineLit, AlphaModelMaterials.FLAT_SHADE)
        };
        // The unpowered cross is the particle for the model and for every part, whatever the power
        // state.
        this.particle = cross;

        this.flatParts = new AlphaBlockModelPart[POWER_STATES][CONNECTION_MASKS];
        this.upParts = new AlphaBlockModelPart[POWER_STATES][SIDES.length];
        int flags = 0;
        for (int lit = 0; lit < POWER_STATES; lit++) {
            for (int mask = 0; mask < CONNECTION_MASKS; mask++) {
                AlphaBlockModelPart part = buildFlat(baker, crossInfo[lit], lineInfo[lit], cross, mask);
                this.flatParts[lit][mask] = part;
                flags |= part.materialFlags();
            }
            for (int side = 0; side < SIDES.length; side++) {
                AlphaBlockModelPart part = buildUp(baker, lineInfo[lit], cross, SIDES[side]);
                this.upParts[lit][side] = part;
                flags |= part.materialFlags();
            }
        }
        this.materialFlags = flags;
    }

    /**
     * Builds the single horizontal quad for one power state and connection mask, choosing the
     * cross or line texture and the quad's extent.
     */
    private static AlphaBlockModelPart buildFlat(ModelBaker baker, BakedQuad.MaterialInfo cross,
                                                 BakedQuad.MaterialInfo line, Material.Baked particle, int mask) {
        boolean west = (mask & WEST_BIT) != 0;
        boolean east = (mask & EAST_BIT) != 0;
        boolean north = (mask & NORTH_BIT) != 0;
        boolean south = (mask & SOUTH_BIT) != 0;

        // A line needs connections on one axis only: WEST|EAST (mask 3) or WEST alone gives a line
        // along X, and NORTH (mask 4) gives a line along Z; mask 0 or any mix of axes stays a
        // cross.
        int shape = SHAPE_CROSS;
        if ((west || east) && !north && !south) shape = SHAPE_LINE_ALONG_X;
        if ((north || south) && !east && !west) shape = SHAPE_LINE_ALONG_Z;

        AlphaQuadEmitter emitter = new AlphaQuadEmitter(baker.interner());
        float minX = BLOCK_MIN;
        float maxX = BLOCK_MAX;
        float minZ = BLOCK_MIN;
        float maxZ = BLOCK_MAX;
        float minU = UV_MIN;
        float maxU = UV_MAX;
        float minV = UV_MIN;
        float maxV = UV_MAX;

        if (shape == SHAPE_CROSS) {
            emitter.material(cross);
            // With no connections the cross keeps its full extent; otherwise each missing side is
            // cut back, so WEST|NORTH (mask 5) leaves x and z running from 0 to 11/16.
            if (west || east || north || south) {
                if (!west) {
                    minX += WIRE_INSET;
                    minU += WIRE_INSET;
                }
                if (!east) {
                    maxX -= WIRE_INSET;
                    maxU -= WIRE_INSET;
                }
                if (!north) {
                    minZ += WIRE_INSET;
                    minV += WIRE_INSET;
                }
                if (!south) {
                    maxZ -= WIRE_INSET;
                    maxV -= WIRE_INSET;
                }
            }
        } else {
            // Lines always span the whole block with the full line texture.
            emitter.material(line);
        }

        // Same corners as below, but U now follows z and V follows x, which transposes the line
        // texture so it runs along Z instead of X.
        if (shape == SHAPE_LINE_ALONG_Z) {
            emitter.vertex(maxX, WIRE_HEIGHT, maxZ, maxU, maxV);
            emitter.vertex(maxX, WIRE_HEIGHT, minZ, minU, maxV);
            emitter.vertex(minX, WIRE_HEIGHT, minZ, minU, minV);
            emitter.vertex(minX, WIRE_HEIGHT, maxZ, maxU, minV);
        } else {
            emitter.vertex(maxX, WIRE_HEIGHT, maxZ, maxU, maxV);
            emitter.vertex(maxX, WIRE_HEIGHT, minZ, maxU, minV);
            emitter.vertex(minX, WIRE_HEIGHT, minZ, minU, minV);
            emitter.vertex(minX, WIRE_HEIGHT, maxZ, minU, maxV);
        }
        return new AlphaBlockModelPart(emitter.build(), particle);
    }

    /**
     * Builds one full-height quad just inside the given wall, using the line texture; in every
     * branch U increases with height, so the line runs up the wall just as it runs along x on the
     * flat X line.
     */
    private static AlphaBlockModelPart buildUp(ModelBaker baker, BakedQuad.MaterialInfo line,
                                               Material.Baked particle, Direction side) {
        AlphaQuadEmitter emitter = new AlphaQuadEmitter(baker.interner());
        emitter.material(line);
        switch (side) {
            case WEST -> {
                emitter.vertex(FACE_OFFSET, BLOCK_MAX, BLOCK_MAX, UV_MAX, UV_MIN);
                emitter.vertex(FACE_OFFSET, BLOCK_MIN, BLOCK_MAX, UV_MIN, UV_MIN);
                emitter.vertex(FACE_OFFSET, BLOCK_MIN, BLOCK_MIN, UV_MIN, UV_MAX);
                emitter.vertex(FACE_OFFSET, BLOCK_MAX, BLOCK_MIN, UV_MAX, UV_MAX);
            }
            case EAST -> {
                float x = BLOCK_MAX - FACE_OFFSET;
                emitter.vertex(x, BLOCK_MIN, BLOCK_MAX, UV_MIN, UV_MAX);
                emitter.vertex(x, BLOCK_MAX, BLOCK_MAX, UV_MAX, UV_MAX);
                emitter.vertex(x, BLOCK_MAX, BLOCK_MIN, UV_MAX, UV_MIN);
                emitter.vertex(x, BLOCK_MIN, BLOCK_MIN, UV_MIN, UV_MIN);
            }
            case NORTH -> {
                emitter.vertex(BLOCK_MAX, BLOCK_MIN, FACE_OFFSET, UV_MIN, UV_MAX);
                emitter.vertex(BLOCK_MAX, BLOCK_MAX, FACE_OFFSET, UV_MAX, UV_MAX);
                emitter.vertex(BLOCK_MIN, BLOCK_MAX, FACE_OFFSET, UV_MAX, UV_MIN);
                emitter.vertex(BLOCK_MIN, BLOCK_MIN, FACE_OFFSET, UV_MIN, UV_MIN);
            }
            // Covers SOUTH, the only remaining value among SIDES.
            default -> {
                float z = BLOCK_MAX - FACE_OFFSET;
                emitter.vertex(BLOCK_MAX, BLOCK_MAX, z, UV_MAX, UV_MIN);
                emitter.vertex(BLOCK_MAX, BLOCK_MIN, z, UV_MIN, UV_MIN);
                emitter.vertex(BLOCK_MIN, BLOCK_MIN, z, UV_MIN, UV_MAX);
                emitter.vertex(BLOCK_MIN, BLOCK_MAX, z, UV_MAX, UV_MAX);
            }
        }
        return new AlphaBlockModelPart(emitter.build(), particle);
    }

    /**
     * Maps a side to its mask bit; only SIDES values are passed here, so the default means SOUTH.
     */
    private static int sideBit(Direction side) {
        return switch (side) {
            case WEST -> WEST_BIT;
            case EAST -> EAST_BIT;
            case NORTH -> NORTH_BIT;
            default -> SOUTH_BIT;
        };
    }

    @Override
    public void collectParts(BlockAndTintGetter level, BlockPos pos, BlockState state,
                             RandomSource random, List<BlockStateModelPart> parts) {
        // A state without POWER contributes no parts, so nothing is drawn.
        if (!state.hasProperty(AlphaRedstoneWireBlock.POWER)) {
            return;
        }
        Block wire = state.getBlock();
        // Any power above zero selects the powered set; brightness does not vary with the power
        // level.
        int lit = state.getValue(AlphaRedstoneWireBlock.POWER) > 0 ? 1 : 0;
        int mask = 0;
        // For example, if west and south connect, mask = 1|8 = 9, which gives a cross trimmed on
        // its east and north edges.
        for (Direction side : SIDES) {
            if (AlphaRedstoneWireBlock.connectsTo(level, pos, side, wire)) {
                mask |= sideBit(side);
            }
        }
        parts.add(this.flatParts[lit][mask]);
        // Climbing parts are chosen separately from the mask: one is added for each side where
        // connectsUp is true, in the same power state.
        for (int side = 0; side < SIDES.length; side++) {
            if (AlphaRedstoneWireBlock.connectsUp(level, pos, SIDES[side], wire)) {
                parts.add(this.upParts[lit][side]);
            }
        }
    }

    @Override
    public Material.Baked particleMaterial() {
        return this.particle;
    }

    @Override
    public int materialFlags() {
        return this.materialFlags;
    }

    /**
     * Decoded from model JSON through MAP_CODEC, with all four fields required; bake hands them to
     * the constructor, which resolves them through the baker's materials.
     */
    public record Unbaked(
        Material crossLayer,
        Material crossLitLayer,
        Material lineLayer,
        Material lineLitLayer
    ) implements CustomUnbakedBlockStateModel {
        public static final MapCodec<Unbaked> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Material.CODEC.fieldOf("cross_layer").forGetter(Unbaked::crossLayer),
            Material.CODEC.fieldOf("cross_lit_layer").forGetter(Unbaked::crossLitLayer),
            Material.CODEC.fieldOf("line_layer").forGetter(Unbaked::lineLayer),
            Material.CODEC.fieldOf("line_lit_layer").forGetter(Unbaked::lineLitLayer)
        ).apply(instance, Unbaked::new));

        @Override
        public MapCodec<? extends CustomUnbakedBlockStateModel> codec() {
            return MAP_CODEC;
        }

        @Override
        public BlockStateModel bake(ModelBaker baker) {
            return new AlphaRedstoneWireModel(baker, this.crossLayer, this.crossLitLayer,
                this.lineLayer, this.lineLitLayer);
        }

        /**
         * Left empty because no other model is referenced and materials are looked up during bake.
         */
        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {
        }
    }
}
