/*
 * Turns loose vertices into baked quads. Callers bind a material and optionally a cull face, then
 * feed vertices four at a time. Every fourth vertex becomes a BakedQuad filed under the cull face
 * current at that moment. box() drives this for an axis-aligned cuboid, other callers emit raw
 * vertices, and build() returns the collected QuadCollection. Vertex state carries across calls,
 * so a quad takes the material bound when its fourth vertex arrives.
 */
package com.cytevia.cavegame.client.model.block;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelBaker;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.QuadCollection;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

public final class AlphaQuadEmitter {
    private static final int QUAD_VERTICES = 4;
    private static final float BLOCK_MIN = 0.0F;
    private static final float BLOCK_MAX = 1.0F;
    private static final float TILE_PIXELS = 16.0F;
    /**
     * Pulls each box's upper texture coordinate in by 0.01 pixel of a 16-pixel tile.
     */
    private static final float UV_EPSILON = 0.000625F;

    private final ModelBaker.Interner interner;
    private final QuadCollection.Builder builder = new QuadCollection.Builder();
    /**
     * Scratch storage for the quad in progress. The vertex field counts 0–3 and is reset in
     * emit().
     */
    private final Vector3f[] positions = new Vector3f[QUAD_VERTICES];
    private final long[] packedUvs = new long[QUAD_VERTICES];

    private BakedQuad.@Nullable MaterialInfo material;
    private @Nullable Direction cullFace;
    private int vertex;

    public AlphaQuadEmitter(ModelBaker.Interner interner) {
        this.interner = interner;
    }

    public void material(BakedQuad.MaterialInfo material) {
        this.material = material;
    }

    public void cullFace(@Nullable Direction cullFace) {
        this.cullFace = cullFace;
    }

    /**
     * UVs are taken from the box's own coordinates, so each face shows the part of the sprite that
     * matches its position in the block. A face is culled only when it lies exactly on the block
     * boundary; for example, minY = 0 files the bottom under DOWN, while a box spanning y
     * 0.25–0.75 leaves both caps unculled.
     */
    public void box(BakedQuad.MaterialInfo material, float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        material(material);
        float xLow = minX;
        float xHigh = maxX - UV_EPSILON;
        float yLow = minY;
        float yHigh = maxY - UV_EPSILON;
        float zLow = minZ;
        float zHigh = maxZ - UV_EPSILON;

        cullFace(minY == BLOCK_MIN ? Direction.DOWN : null);
        vertex(minX, minY, maxZ, xLow, zHigh);
        vertex(minX, minY, minZ, xLow, zLow);
        vertex(maxX, minY, minZ, xHigh, zLow);
        vertex(maxX, minY, maxZ, xHigh, zHigh);
        cullFace(maxY == BLOCK_MAX ? Direction.UP : null);
        vertex(maxX, maxY, maxZ, xHigh, zHigh);
        vertex(maxX, maxY, minZ, xHigh, zLow);
        vertex(minX, maxY, minZ, xLow, zLow);
        vertex(minX, maxY, maxZ, xLow, zHigh);
        cullFace(minZ == BLOCK_MIN ? Direction.NORTH : null);
        vertex(minX, maxY, minZ, xHigh, yLow);
        vertex(maxX, maxY, minZ, xLow, yLow);
        vertex(maxX, minY, minZ, xLow, yHigh);
        vertex(minX, minY, minZ, xHigh, yHigh);
        cullFace(maxZ == BLOCK_MAX ? Direction.SOUTH : null);
        vertex(minX, maxY, maxZ, xLow, yLow);
        vertex(minX, minY, maxZ, xLow, yHigh);
        vertex(maxX, minY, maxZ, xHigh, yHigh);
        vertex(maxX, maxY, maxZ, xHigh, yLow);
        cullFace(minX == BLOCK_MIN ? Direction.WEST : null);
        vertex(minX, maxY, maxZ, zHigh, yLow);
        vertex(minX, maxY, minZ, zLow, yLow);
        vertex(minX, minY, minZ, zLow, yHigh);
        vertex(minX, minY, maxZ, zHigh, yHigh);
        cullFace(maxX == BLOCK_MAX ? Direction.EAST : null);
        vertex(maxX, minY, maxZ, zLow, yHigh);
        vertex(maxX, minY, minZ, zHigh, yHigh);
        vertex(maxX, maxY, minZ, zHigh, yLow);
        vertex(maxX, maxY, maxZ, zLow, yLow);
        // Cleared so that later vertex() calls are not filed under EAST.
        cullFace(null);
    }

    /**
     * Maps the 0..1 fractions u and v through the bound sprite into atlas coordinates. Without a
     * bound material it throws instead of producing a quad.
     */
    public void vertex(double x, double y, double z, float u, float v) {
        BakedQuad.MaterialInfo current = this.material;
        if (current == null) {
            throw new IllegalStateException("Alpha quad vertex emitted before a material was bound");
        }
        TextureAtlasSprite sprite = current.sprite();
        this.positions[this.vertex] = new Vector3f((float) x, (float) y, (float) z);
        this.packedUvs[this.vertex] = UVPair.pack(sprite.getU(u), sprite.getV(v));
        this.vertex++;
        if (this.vertex == QUAD_VERTICES) {
            emit(current);
        }
    }

    /**
     * The counter is reset first so the next vertex starts a new quad. The facing comes from the
     * winding rather than the cull face, so unculled quads still get a direction.
     */
    private void emit(BakedQuad.MaterialInfo current) {
        this.vertex = 0;
        BakedQuad quad = new BakedQuad(
                this.interner.vector(this.positions[0]),
                this.interner.vector(this.positions[1]),
                this.interner.vector(this.positions[2]),
                this.interner.vector(this.positions[3]),
                this.packedUvs[0], this.packedUvs[1], this.packedUvs[2], this.packedUvs[3],
                facing(this.positions),
                current);
        if (this.cullFace == null) {
            this.builder.addUnculledFace(quad);
        } else {
            this.builder.addCulledFace(this.cullFace, quad);
        }
    }

    public QuadCollection build() {
        return this.builder.build();
    }

    // Picks the direction that best matches the quad's winding normal.
    private static Direction facing(Vector3fc[] positions) {
        // The normal is (p1 − p0) × (p2 − p0); the fourth vertex is not used.
        float ax = positions[1].x() - positions[0].x();
        float ay = positions[1].y() - positions[0].y();
        float az = positions[1].z() - positions[0].z();
        float bx = positions[2].x() - positions[0].x();
        float by = positions[2].y() - positions[0].y();
        float bz = positions[2].z() - positions[0].z();
        float nx = ay * bz - az * by;
        float ny = az * bx - ax * bz;
        float nz = ax * by - ay * bx;

        // Because bestDot starts at 0, only a positive dot can win, and a zero-area quad falls
        // back to UP. Ties keep the earlier entry in Direction.values().
        Direction best = Direction.UP;
        float bestDot = 0.0F;
        for (Direction candidate : Direction.values()) {
            Vector3fc unit = candidate.getUnitVec3f();
            float dot = nx * unit.x() + ny * unit.y() + nz * unit.z();
            if (dot > bestDot) {
                bestDot = dot;
                best = candidate;
            }
        }
        return best;
    }
}
