/*
 * Renders a lever as a dynamic block-state model whose poses are all baked in advance. The
 * constructor builds one part for each attachment code from metadata() and each power state. Each
 * part is a base box from emitBase plus a tilted handle prism from emitHandle, both written
 * through one AlphaQuadEmitter. collectParts then only looks up the prebaked part for the incoming
 * state. Unbaked is the codec-facing entry point: it reads the two texture layers, and bake runs
 * the constructor, so geometry is computed once per bake.
 */
package com.cytevia.cavegame.client.model.block;

import com.cytevia.cavegame.content.block.AlphaAttachedBlock;
import com.cytevia.cavegame.content.block.AlphaLeverBlock;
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
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.DynamicBlockStateModel;
import net.neoforged.neoforge.client.model.block.CustomUnbakedBlockStateModel;

public final class AlphaLeverModel implements DynamicBlockStateModel {

    private static final ModelDebugName DEBUG_NAME = () -> "cavegame:alpha_lever";

    /**
     * Attachment codes returned by metadata(): 1–4 are wall mounts, and 5 and 6 are floor mounts
     * with the base's long side along Z or X. Code 0 is never produced, so row 0 of parts stays
     * empty and META_COUNT is one past the highest code.
     */
    private static final int META_FACING_EAST = 1;
    private static final int META_FACING_WEST = 2;
    private static final int META_FACING_SOUTH = 3;
    private static final int META_FACING_NORTH = 4;
    private static final int META_FLOOR_ALONG_Z = 5;
    private static final int META_FLOOR_ALONG_X = 6;
    private static final int META_COUNT = 7;

    private static final int TOGGLE_STATES = 2;

    /**
     * Base extents in block units: 0.5 long, 0.375 wide and 0.1875 thick, centred on the face it
     * rests on.
     */
    private static final float BASE_HALF_LONG = 0.25F;
    private static final float BASE_HALF_SHORT = 0.1875F;
    private static final float BASE_THICKNESS = 0.1875F;
    private static final float BLOCK_CENTRE = 0.5F;
    private static final float BLOCK_MIN = 0.0F;
    private static final float BLOCK_MAX = 1.0F;

    /**
     * The handle is a 0.125 × 0.625 × 0.125 prism built along +Y from the origin. It is shifted
     * 0.0625 along Z and tilted by ±HANDLE_TILT radians before it is placed.
     */
    private static final int HANDLE_VERTEX_COUNT = 8;
    private static final double HANDLE_HALF_X = 0.0625D;
    private static final double HANDLE_HALF_Z = 0.0625D;
    private static final double HANDLE_LENGTH = 0.625D;
    private static final double HANDLE_SHIFT = 0.0625D;
    private static final double HANDLE_TILT = 0.6981317007977318D;
    private static final double QUARTER_TURN = Math.PI / 2.0D;
    private static final double HALF_TURN = Math.PI;
    private static final double WALL_DROP = 0.375D;
    private static final double FLOOR_BASE_Y = 0.125D;
    /**
     * Indexed by attachment code. Entry 0 is never read, and the zero at index 4 leaves
     * north-facing handles unrotated.
     */
    private static final double[] WALL_YAW_BY_META = {0.0D, -QUARTER_TURN, QUARTER_TURN, HALF_TURN, 0.0D};

    /**
     * Handle UVs are 0..1 fractions of the sprite. U covers pixels 7–9, caps cover v 6–8 and sides
     * cover v 6–16, and each maximum is pulled in by 0.01 px.
     */
    private static final float TILE_PIXELS = 16.0F;
    private static final float UV_EPSILON = 0.01F;
    private static final float HANDLE_U_MIN = 7.0F / TILE_PIXELS;
    private static final float HANDLE_U_MAX = (9.0F - UV_EPSILON) / TILE_PIXELS;
    private static final float HANDLE_V_MIN = 6.0F / TILE_PIXELS;
    private static final float HANDLE_CAP_V_MAX = (8.0F - UV_EPSILON) / TILE_PIXELS;
    private static final float HANDLE_SIDE_V_MAX = (16.0F - UV_EPSILON) / TILE_PIXELS;
    /**
     * Each row holds four handleCorners indices in emission order. Rows 0 and 1 are the bottom cap
     * (corners 0–3) and the top cap (corners 4–7); the rows from FIRST_SIDE_FACE on are the four
     * sides.
     */
    private static final int FIRST_SIDE_FACE = 2;
    private static final int[][] HANDLE_FACES = {
            {0, 1, 2, 3},
            {7, 6, 5, 4},
            {1, 0, 4, 5},
            {2, 1, 5, 6},
            {3, 2, 6, 7},
            {0, 3, 7, 4}
    };

    /**
     * Indexed [attachment code][0 unpowered, 1 powered]. It is filled once in the constructor.
     */
    private final AlphaBlockModelPart[][] parts;
    private final Material.Baked particle;
    /**
     * Bitwise OR of every part's flags, so the model reports any flag that one of its poses needs.
     */
    private final int materialFlags;

    /**
     * The handle is flat-shaded and the base is directionally shaded; the base also serves as the
     * particle texture. Codes 1–6 times two power states give 12 parts.
     */
    private AlphaLeverModel(ModelBaker baker, Material handleLayer, Material baseLayer) {
        Material.Baked handle = baker.materials().get(handleLayer, DEBUG_NAME);
        Material.Baked base = baker.materials().get(baseLayer, DEBUG_NAME);
        BakedQuad.MaterialInfo handleInfo = AlphaModelMaterials.of(baker, handle, AlphaModelMaterials.FLAT_SHADE);
        BakedQuad.MaterialInfo baseInfo = AlphaModelMaterials.of(baker, base, AlphaModelMaterials.DIRECTIONAL_SHADE);

        this.particle = base;
        this.parts = new AlphaBlockModelPart[META_COUNT][TOGGLE_STATES];

        int flags = 0;
        for (int meta = META_FACING_EAST; meta < META_COUNT; meta++) {
            for (int toggle = 0; toggle < TOGGLE_STATES; toggle++) {
                AlphaBlockModelPart part =
                        build(baker, handleInfo, baseInfo, base, meta, toggle == 1);
                this.parts[meta][toggle] = part;
                flags |= part.materialFlags();
            }
        }
        this.materialFlags = flags;
    }

    /**
     * The base must be emitted before the handle: box() ends by clearing the cull face, so the
     * handle quads that follow are stored unculled.
     */
    private static AlphaBlockModelPart build(
            ModelBaker baker,
            BakedQuad.MaterialInfo handle,
            BakedQuad.MaterialInfo base,
            Material.Baked particle,
            int meta,
            boolean powered
    ) {
        AlphaQuadEmitter emitter = new AlphaQuadEmitter(baker.interner());
        emitBase(emitter, base, meta);
        emitHandle(emitter, handle, meta, powered);
        return new AlphaBlockModelPart(emitter.build(), particle);
    }

    /**
     * Places the base against the face the lever is attached to. For code 1 it spans x 0–0.1875, y
     * 0.25–0.75 and z 0.3125–0.6875, so the emitter culls its x = 0 face against WEST. The default
     * branch is code 6.
     */
    private static void emitBase(AlphaQuadEmitter emitter, BakedQuad.MaterialInfo base, int meta) {
        float longHalf = BASE_HALF_LONG;
        float shortHalf = BASE_HALF_SHORT;
        switch (meta) {
            case META_FACING_EAST ->
                    emitter.box(base, BLOCK_MIN, BLOCK_CENTRE - longHalf, BLOCK_CENTRE - shortHalf,
                            BASE_THICKNESS, BLOCK_CENTRE + longHalf, BLOCK_CENTRE + shortHalf);
            case META_FACING_WEST ->
                    emitter.box(base, BLOCK_MAX - BASE_THICKNESS, BLOCK_CENTRE - longHalf,
                            BLOCK_CENTRE - shortHalf, BLOCK_MAX, BLOCK_CENTRE + longHalf,
                            BLOCK_CENTRE + shortHalf);
            case META_FACING_SOUTH ->
                    emitter.box(base, BLOCK_CENTRE - shortHalf, BLOCK_CENTRE - longHalf, BLOCK_MIN,
                            BLOCK_CENTRE + shortHalf, BLOCK_CENTRE + longHalf, BASE_THICKNESS);
            case META_FACING_NORTH ->
                    emitter.box(base, BLOCK_CENTRE - shortHalf, BLOCK_CENTRE - longHalf,
                            BLOCK_MAX - BASE_THICKNESS, BLOCK_CENTRE + shortHalf,
                            BLOCK_CENTRE + longHalf, BLOCK_MAX);
            case META_FLOOR_ALONG_Z ->
                    emitter.box(base, BLOCK_CENTRE - shortHalf, BLOCK_MIN, BLOCK_CENTRE - longHalf,
                            BLOCK_CENTRE + shortHalf, BASE_THICKNESS, BLOCK_CENTRE + longHalf);
            default ->
                    emitter.box(base, BLOCK_CENTRE - longHalf, BLOCK_MIN, BLOCK_CENTRE - shortHalf,
                            BLOCK_CENTRE + longHalf, BASE_THICKNESS, BLOCK_CENTRE + shortHalf);
        }
    }

    /**
     * For each row, the first two corners take the maximum V and the last two take HANDLE_V_MIN,
     * so every face samples the same vertical strip. Caps get the shorter strip.
     */
    private static void emitHandle(
            AlphaQuadEmitter emitter, BakedQuad.MaterialInfo handle, int meta, boolean powered) {
        double[][] corners = handleCorners(meta, powered);
        emitter.material(handle);
        for (int face = 0; face < HANDLE_FACES.length; face++) {
            float vMax = face < FIRST_SIDE_FACE ? HANDLE_CAP_V_MAX : HANDLE_SIDE_V_MAX;
            int[] order = HANDLE_FACES[face];
            emitVertex(emitter, corners[order[0]], HANDLE_U_MIN, vMax);
            emitVertex(emitter, corners[order[1]], HANDLE_U_MAX, vMax);
            emitVertex(emitter, corners[order[2]], HANDLE_U_MAX, HANDLE_V_MIN);
            emitVertex(emitter, corners[order[3]], HANDLE_U_MIN, HANDLE_V_MIN);
        }
    }

    private static void emitVertex(AlphaQuadEmitter emitter, double[] corner, float u, float v) {
        emitter.vertex(corner[0], corner[1], corner[2], u, v);
    }

    /**
     * Transforms each corner in a fixed order: shift and tilt by power state, a quarter turn about
     * Y for code 6, then wall or floor placement. Powered shifts Z by −0.0625 and tips the top
     * toward −Z; unpowered mirrors both.
     */
    private static double[][] handleCorners(int meta, boolean powered) {
        double[][] corners = new double[HANDLE_VERTEX_COUNT][];
        corners[0] = new double[] {-HANDLE_HALF_X, 0.0D, -HANDLE_HALF_Z};
        corners[1] = new double[] {HANDLE_HALF_X, 0.0D, -HANDLE_HALF_Z};
        corners[2] = new double[] {HANDLE_HALF_X, 0.0D, HANDLE_HALF_Z};
        corners[3] = new double[] {-HANDLE_HALF_X, 0.0D, HANDLE_HALF_Z};
        corners[4] = new double[] {-HANDLE_HALF_X, HANDLE_LENGTH, -HANDLE_HALF_Z};
        corners[5] = new double[] {HANDLE_HALF_X, HANDLE_LENGTH, -HANDLE_HALF_Z};
        corners[6] = new double[] {HANDLE_HALF_X, HANDLE_LENGTH, HANDLE_HALF_Z};
        corners[7] = new double[] {-HANDLE_HALF_X, HANDLE_LENGTH, HANDLE_HALF_Z};

        for (double[] corner : corners) {
            if (powered) {
                corner[2] -= HANDLE_SHIFT;
                rotateAroundX(corner, HANDLE_TILT);
            } else {
                corner[2] += HANDLE_SHIFT;
                rotateAroundX(corner, -HANDLE_TILT);
            }
            // A quarter turn about Y maps (x, z) to (z, −x), turning the Z-directed tilt into an
            // X-directed one.
            if (meta == META_FLOOR_ALONG_X) {
                rotateAroundY(corner, QUARTER_TURN);
            }
            // For wall codes 1–4, the drop and the quarter turn about X map (x, y, z) to (x, z,
            // −(y − 0.375)), which lays the handle flat with its foot near z = 0.375. The yaw then
            // swings that foot toward the wall. For code 1, a yaw of −π/2 sends z = 0.375 to x =
            // −0.375, and adding 0.5 gives about 0.125, inside the base's x range of 0–0.1875.
            if (meta < META_FLOOR_ALONG_Z) {
                corner[1] -= WALL_DROP;
                rotateAroundX(corner, QUARTER_TURN);
                rotateAroundY(corner, WALL_YAW_BY_META[meta]);
                corner[0] += BLOCK_CENTRE;
                corner[1] += BLOCK_CENTRE;
                corner[2] += BLOCK_CENTRE;
            } else {
                corner[0] += BLOCK_CENTRE;
                corner[1] += FLOOR_BASE_Y;
                corner[2] += BLOCK_CENTRE;
            }
        }
        return corners;
    }

    /**
     * Rotates in place about the X axis through the origin. A positive angle sends (y, z) = (1, 0)
     * to (cos, −sin), tipping +Y toward −Z.
     */
    private static void rotateAroundX(double[] corner, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double y = corner[1] * cos + corner[2] * sin;
        double z = corner[2] * cos - corner[1] * sin;
        corner[1] = y;
        corner[2] = z;
    }

    /**
     * Rotates in place about the Y axis through the origin. A quarter turn sends (x, z) = (1, 0)
     * to (0, −1).
     */
    private static void rotateAroundY(double[] corner, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double x = corner[0] * cos + corner[2] * sin;
        double z = corner[2] * cos - corner[0] * sin;
        corner[0] = x;
        corner[2] = z;
    }

    /**
     * The four horizontal facings give codes 1–4. Any other facing counts as a floor mount, and
     * AXIS then picks 5 for Z and 6 otherwise.
     */
    private static int metadata(BlockState state) {
        Direction facing = state.getValue(AlphaAttachedBlock.FACING);
        return switch (facing) {
            case EAST -> META_FACING_EAST;
            case WEST -> META_FACING_WEST;
            case SOUTH -> META_FACING_SOUTH;
            case NORTH -> META_FACING_NORTH;
            default -> state.getValue(AlphaLeverBlock.AXIS) == Direction.Axis.Z
                    ? META_FLOOR_ALONG_Z
                    : META_FLOOR_ALONG_X;
        };
    }

    @Override
    public void collectParts(
            BlockAndTintGetter level,
            BlockPos pos,
            BlockState state,
            RandomSource random,
            List<BlockStateModelPart> parts) {
        // getValue below requires POWERED, so states without it contribute no parts.
        if (!state.hasProperty(AlphaLeverBlock.POWERED)) {
            return;
        }
        parts.add(this.parts[metadata(state)][state.getValue(AlphaLeverBlock.POWERED) ? 1 : 0]);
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
     * The codec requires both handle_layer and base_layer. The constructor resolves them through
     * the baker's material lookup.
     */
    public record Unbaked(Material handleLayer, Material baseLayer) implements CustomUnbakedBlockStateModel {
        public static final MapCodec<Unbaked> MAP_CODEC =
                RecordCodecBuilder.mapCodec(
                        instance ->
                                instance.group(
                                                Material.CODEC.fieldOf("handle_layer").forGetter(Unbaked::handleLayer),
                                                Material.CODEC.fieldOf("base_layer").forGetter(Unbaked::baseLayer))
                                        .apply(instance, Unbaked::new));

        @Override
        public BlockStateModel bake(ModelBaker baker) {
            return new AlphaLeverModel(baker, this.handleLayer, this.baseLayer);
        }

        /**
         * The model references no other models, so there is nothing to resolve.
         */
        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {}

        @Override
        public MapCodec<? extends CustomUnbakedBlockStateModel> codec() {
            return MAP_CODEC;
        }
    }
}
