/*
 * Carves Alpha-style caves into a flat int grid of 16×16 columns, each 128 high, indexed (x * 16 +
 * z) * 128 + y. generate reseeds the shared Random once per neighbouring chunk, so a source
 * chunk's caves depend only on the world seed and its coordinates, not on which chunk is being
 * carved. Each cave start walks tunnels that branch and shrink, and every step carves an ellipsoid
 * clipped to the target chunk. All methods draw from one Random field, so calls on one instance
 * must not overlap.
 */
package com.cytevia.cavegame.world.gen;

import java.util.Random;

import net.minecraft.util.Mth;

/**
 * Carves random cave systems into a chunk's block id grid, considering cave starts from
 * every chunk within an 8 chunk radius of the target.
 */
public final class AlphaCaveGenerator {

    private static final int RANGE_CHUNKS = 8;
    private static final int WORLD_HEIGHT = 128;

    /**
     * Reseeded at the start of generate and again for every source chunk; generateTunnel draws one
     * long from it to seed each tunnel's own Random.
     */
    private final Random random = new Random();

    public void generate(long worldSeed, int chunkX, int chunkZ, int[] blocks) {
        random.setSeed(worldSeed);
        // Dividing then multiplying by 2 clears the low bit, and adding 1 sets it, so the
        // multiplier is odd: a draw of 10 gives 11, 7 gives 7, and -7 gives -5.
        long xMultiplier = random.nextLong() / 2L * 2L + 1L;
        long zMultiplier = random.nextLong() / 2L * 2L + 1L;

        for (int cx = chunkX - RANGE_CHUNKS; cx <= chunkX + RANGE_CHUNKS; ++cx) {
            for (int cz = chunkZ - RANGE_CHUNKS; cz <= chunkZ + RANGE_CHUNKS; ++cz) {
                // Addition binds tighter than ^, so this is (cx * xMultiplier + cz * zMultiplier)
                // ^ worldSeed, with cx widened to long.
                random.setSeed(cx * xMultiplier + cz * zMultiplier ^ worldSeed);
                generateForChunk(cx, cz, chunkX, chunkZ, blocks);
            }
        }
    }

    private void generateForChunk(int sourceChunkX, int sourceChunkZ, int targetChunkX, int targetChunkZ, int[] blocks) {
        // Three nested draws skew the count toward zero. The inner draw gives 1..40, the middle
        // gives 1..that, and the outer gives 0..one less, so the count is at most 39.
        int caveCount = random.nextInt(random.nextInt(random.nextInt(40) + 1) + 1);
        // Only one source chunk in 15 keeps its caves. The count draws above run either way, so
        // the random sequence that follows is the same whether or not caves are kept.
        if (random.nextInt(15) != 0) {
            caveCount = 0;
        }

        for (int cave = 0; cave < caveCount; ++cave) {
            double startX = sourceChunkX * 16 + random.nextInt(16);
            // The nested draw biases starts toward low heights: the bound is 8..127, so y lies in
            // 0..126.
            double startY = random.nextInt(random.nextInt(120) + 8);
            double startZ = sourceChunkZ * 16 + random.nextInt(16);
            int tunnelCount = 1;

            // A quarter of the starts open with a large chamber and then get one to three extra
            // tunnels.
            if (random.nextInt(4) == 0) {
                generateLargeNode(targetChunkX, targetChunkZ, blocks, startX, startY, startZ);
                tunnelCount += random.nextInt(4);
            }

            for (int tunnel = 0; tunnel < tunnelCount; ++tunnel) {
                float yaw = random.nextFloat() * (float) Math.PI * 2.0f;
                // Pitch starts within [-0.25, 0.25) radians, and thickness lies within [0, 3).
                float pitch = (random.nextFloat() - 0.5f) * 2.0f / 8.0f;
                float thickness = random.nextFloat() * 2.0f + random.nextFloat();
                generateTunnel(targetChunkX, targetChunkZ, blocks, startX, startY, startZ,
                        thickness, yaw, pitch, 0, 0, 1.0);
            }
        }
    }

    /**
     * Passing step -1 and totalSteps -1 makes generateTunnel treat this call as a node: it picks
     * its own length, starts halfway and stops after its first carving step. The 0.5 height ratio
     * halves the vertical radius, so chambers are flattened.
     */
    private void generateLargeNode(int chunkX, int chunkZ, int[] blocks, double x, double y, double z) {
        generateTunnel(chunkX, chunkZ, blocks, x, y, z,
                1.0f + random.nextFloat() * 6.0f, 0.0f, 0.0f, -1, -1, 0.5);
    }

    /**
     * Walks a tunnel step by step and carves an ellipsoid at each step into the target chunk.
     * Sections touching water are skipped; carved blocks below y 10 become lava.
     */
    private void generateTunnel(int chunkX, int chunkZ, int[] blocks, double x, double y, double z,
                                float thickness, float yaw, float pitch, int step, int totalSteps, double heightRatio) {
        final double chunkCenterX = chunkX * 16 + 8;
        final double chunkCenterZ = chunkZ * 16 + 8;
        float yawDelta = 0.0f;
        float pitchDelta = 0.0f;
        // Seeded from the shared Random before anything else, so this tunnel's path is fixed by
        // the source chunk's seed and by how many tunnels were drawn before it.
        Random tunnelRandom = new Random(random.nextLong());

        // A non-positive length means the tunnel picks its own: 112 minus 0..27, giving 85..112
        // steps.
        if (totalSteps <= 0) {
            int maxRange = 112;
            totalSteps = maxRange - tunnelRandom.nextInt(maxRange / 4);
        }

        boolean isNode = false;
        if (step == -1) {
            step = totalSteps / 2;
            isNode = true;
        }

        // For 100 steps this is nextInt(50) + 25, which puts the branch point in 25..74.
        int branchStep = tunnelRandom.nextInt(totalSteps / 2) + totalSteps / 4;
        // One tunnel in six keeps its pitch longer (multiplied by 0.92 per step instead of 0.7),
        // which produces steeper shafts.
        boolean steepPitch = tunnelRandom.nextInt(6) == 0;

        while (step < totalSteps) {
            // The sine swells the radius toward mid-tunnel. With thickness 2 at step 50 of 100 it
            // reaches 1.5 + 2 = 3.5, and toward either end it falls back to 1.5.
            double radiusH = 1.5 + Mth.sin(step * (float) Math.PI / totalSteps) * thickness * 1.0f;
            double radiusV = radiusH * heightRatio;

            float pitchCos = Mth.cos(pitch);
            float pitchSin = Mth.sin(pitch);
            // Each step advances one block along the direction given by yaw and pitch.
            x += Mth.cos(yaw) * pitchCos;
            y += pitchSin;
            z += Mth.sin(yaw) * pitchCos;

            if (steepPitch) {
                pitch *= 0.92f;
            } else {
                pitch *= 0.7f;
            }

            // The deltas decay every step and get fresh random kicks, so the heading curves
            // gradually instead of jittering.
            pitch += pitchDelta * 0.1f;
            yaw += yawDelta * 0.1f;
            pitchDelta *= 0.9f;
            yawDelta *= 0.75f;
            pitchDelta += (tunnelRandom.nextFloat() - tunnelRandom.nextFloat()) * tunnelRandom.nextFloat() * 2.0f;
            yawDelta += (tunnelRandom.nextFloat() - tunnelRandom.nextFloat()) * tunnelRandom.nextFloat() * 4.0f;

            // At the branch step, a tunnel thicker than 1 splits into two thinner ones at right
            // angles to its heading. Both continue from the same step and length, and the parent
            // tunnel then ends. Nodes never branch.
            if (!isNode && step == branchStep && thickness > 1.0f) {
                generateTunnel(chunkX, chunkZ, blocks, x, y, z, tunnelRandom.nextFloat() * 0.5f + 0.5f,
                        yaw - ((float) Math.PI / 2.0f), pitch / 3.0f, step, totalSteps, 1.0);
                generateTunnel(chunkX, chunkZ, blocks, x, y, z, tunnelRandom.nextFloat() * 0.5f + 0.5f,
                        yaw + ((float) Math.PI / 2.0f), pitch / 3.0f, step, totalSteps, 1.0);
                return;
            }

            // Non-node tunnels carve on about three steps in four, which leaves irregular gaps.
            if (isNode || tunnelRandom.nextInt(4) != 0) {
                double distanceX = x - chunkCenterX;
                double distanceZ = z - chunkCenterZ;
                double stepsLeft = totalSteps - step;
                double maxReach = thickness + 2.0f + 16.0f;

                // The squared horizontal distance from the chunk centre, minus the squared steps
                // left, is compared with the squared reach. Once it is larger, the tunnel can no
                // longer get back to this chunk and stops.
                if (distanceX * distanceX + distanceZ * distanceZ - stepsLeft * stepsLeft > maxReach * maxReach) {
                    return;
                }

                // The tunnel is currently too far from this chunk to touch it. It keeps walking
                // without carving, because later steps may bring it back.
                if (x < chunkCenterX - 16.0 - radiusH * 2.0 || z < chunkCenterZ - 16.0 - radiusH * 2.0
                        || x > chunkCenterX + 16.0 + radiusH * 2.0 || z > chunkCenterZ + 16.0 + radiusH * 2.0) {
                    step++;
                    continue;
                }

                // The ellipsoid's bounding box is converted to chunk-local coordinates and padded
                // by one block. It is then clamped to the chunk horizontally and to 1..120
                // vertically, so layer 0 is never carved.
                int minX = Mth.floor(x - radiusH) - chunkX * 16 - 1;
                int maxX = Mth.floor(x + radiusH) - chunkX * 16 + 1;
                int minY = Mth.floor(y - radiusV) - 1;
                int maxY = Mth.floor(y + radiusV) + 1;
                int minZ = Mth.floor(z - radiusH) - chunkZ * 16 - 1;
                int maxZ = Mth.floor(z + radiusH) - chunkZ * 16 + 1;

                if (minX < 0) minX = 0;
                if (maxX > 16) maxX = 16;
                if (minY < 1) minY = 1;
                if (maxY > WORLD_HEIGHT - 8) maxY = WORLD_HEIGHT - 8;
                if (minZ < 0) minZ = 0;
                if (maxZ > 16) maxZ = 16;

                // Scans a shell one block larger than the box for water. Any hit cancels carving
                // for this step, so caves never open into water.
                boolean hitWater = false;
                for (int bx = minX; !hitWater && bx < maxX; ++bx) {
                    for (int bz = minZ; !hitWater && bz < maxZ; ++bz) {
                        for (int by = maxY + 1; !hitWater && by >= minY - 1; --by) {
                            int index = (bx * 16 + bz) * WORLD_HEIGHT + by;
                            if (by < 0 || by >= WORLD_HEIGHT) {
                                continue;
                            }
                            if (blocks[index] == AlphaBlockIds.WATER || blocks[index] == AlphaBlockIds.FLOWING_WATER) {
                                hitWater = true;
                            }
                            // In interior columns, the loop jumps straight to the bottom layer
                            // after checking the top one, so only the box's outer shell is
                            // scanned.
                            if (by != minY - 1 && bx != minX && bx != maxX - 1 && bz != minZ && bz != maxZ - 1) {
                                by = minY;
                            }
                        }
                    }
                }

                if (!hitWater) {
                    for (int bx = minX; bx < maxX; ++bx) {
                        double normX = (bx + chunkX * 16 + 0.5 - x) / radiusH;
                        for (int bz = minZ; bz < maxZ; ++bz) {
                            double normZ = (bz + chunkZ * 16 + 0.5 - z) / radiusH;
                            int index = (bx * 16 + bz) * WORLD_HEIGHT + maxY;
                            boolean hitGrass = false;
                            for (int by = maxY - 1; by >= minY; --by) {
                                double normY = (by + 0.5 - y) / radiusV;
                                // Points lower than 0.7 of the vertical radius below the centre
                                // stay solid, which gives each section a flat floor.
                                if (normY > -0.7 && normX * normX + normY * normY + normZ * normZ < 1.0) {
                                    int id = blocks[index];
                                    if (id == AlphaBlockIds.GRASS) {
                                        hitGrass = true;
                                    }
                                    // Only stone, dirt and grass are replaced, so ores, bedrock,
                                    // sand and gravel survive inside the carved space.
                                    if (id == AlphaBlockIds.STONE || id == AlphaBlockIds.DIRT || id == AlphaBlockIds.GRASS) {
                                        if (by < 10) {
                                            blocks[index] = AlphaBlockIds.FLOWING_LAVA;
                                        } else {
                                            blocks[index] = AlphaBlockIds.AIR;
                                            // Once grass has been carved higher up in this column,
                                            // dirt left just beneath the opening is turned into
                                            // grass.
                                            if (hitGrass && blocks[index - 1] == AlphaBlockIds.DIRT) {
                                                blocks[index - 1] = AlphaBlockIds.GRASS;
                                            }
                                        }
                                    }
                                }
                                --index;
                            }
                        }
                    }

                    // A node stops after its first step that carves.
                    if (isNode) {
                        return;
                    }
                }
            }
            ++step;
        }
    }
}
