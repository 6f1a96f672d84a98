/*
 * Produces classic 3D gradient noise from a seeded shuffle of 0..255 plus three random coordinate
 * offsets. sample finds the unit cell around a point, hashes its eight corners through the
 * permutation table, and blends the corner gradients with a quintic fade. add computes the same
 * noise over a regular grid and adds it, divided by an amplitude, into a caller's array, caching
 * per-cell hash work along the y axis.
 */
package com.cytevia.cavegame.world.gen.noise;

import java.util.Random;

public final class AlphaPerlinNoise {
    /**
     * Holds the shuffle twice (indices 256..511 mirror 0..255), so lookups such as a+1 or aa+1,
     * which can reach 511, need no second mask.
     */
    private final int[] permutations = new int[512];
    private final double xOffset;
    private final double yOffset;
    private final double zOffset;

    public AlphaPerlinNoise(Random random) {
        // The random offsets shift every sample, so instances built from different random draws
        // give different fields.
        this.xOffset = random.nextDouble() * 256.0;
        this.yOffset = random.nextDouble() * 256.0;
        this.zOffset = random.nextDouble() * 256.0;

        for (int i = 0; i < 256; i++) {
            this.permutations[i] = i;
        }

        // Fisher-Yates shuffle: position i swaps with a random index in i..255, and the settled
        // value is copied into the mirrored upper half.
        for (int i = 0; i < 256; i++) {
            int swapIndex = random.nextInt(256 - i) + i;
            int value = this.permutations[i];
            this.permutations[i] = this.permutations[swapIndex];
            this.permutations[swapIndex] = value;
            this.permutations[i + 256] = this.permutations[i];
        }
    }

    public double sample(double x, double y, double z) {
        x += this.xOffset;
        y += this.yOffset;
        z += this.zOffset;

        // A cast truncates toward zero, so negatives are stepped down to a true floor: x=-1.3
        // casts to -1, and since -1.3 < -1 it becomes -2.
        int intX = (int) x;
        int intY = (int) y;
        int intZ = (int) z;
        if (x < intX) {
            intX--;
        }
        if (y < intY) {
            intY--;
        }
        if (z < intZ) {
            intZ--;
        }

        // Masking wraps the cell into 0..255, so the noise repeats every 256 units on each axis.
        int cellX = intX & 255;
        int cellY = intY & 255;
        int cellZ = intZ & 255;

        // After this the coordinates are the fraction inside the cell, in [0,1).
        x -= intX;
        y -= intY;
        z -= intZ;

        // Fade curve 6t^5-15t^4+10t^3 maps 0 to 0, 1 to 1 and 0.5 to 0.5, with zero slope at both
        // ends.
        double fadeX = x * x * x * (x * (x * 6.0 - 15.0) + 10.0);
        double fadeY = y * y * y * (y * (y * 6.0 - 15.0) + 10.0);
        double fadeZ = z * z * z * (z * (z * 6.0 - 15.0) + 10.0);

        // Each hash is a table value (0..255) plus a cell index (0..255), so it never exceeds 510
        // and its +1 neighbour never exceeds 511.
        int a = this.permutations[cellX] + cellY;
        int aa = this.permutations[a] + cellZ;
        int ab = this.permutations[a + 1] + cellZ;
        int b = this.permutations[cellX + 1] + cellY;
        int ba = this.permutations[b] + cellZ;
        int bb = this.permutations[b + 1] + cellZ;

        // Trilinear blend: the eight corner gradients are mixed along x, then y, then z.
        return lerp(fadeZ,
                lerp(fadeY,
                        lerp(fadeX, grad(this.permutations[aa], x, y, z), grad(this.permutations[ba], x - 1.0, y, z)),
                        lerp(fadeX, grad(this.permutations[ab], x, y - 1.0, z), grad(this.permutations[bb], x - 1.0, y - 1.0, z))),
                lerp(fadeY,
                        lerp(fadeX, grad(this.permutations[aa + 1], x, y, z - 1.0), grad(this.permutations[ba + 1], x - 1.0, y, z - 1.0)),
                        lerp(fadeX, grad(this.permutations[ab + 1], x, y - 1.0, z - 1.0), grad(this.permutations[bb + 1], x - 1.0, y - 1.0, z - 1.0))));
    }

    private static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /**
     * The low four bits of the hash pick two of the offsets and their signs; for h=5, u=x and v=z,
     * bit 0 negates u and bit 1 is clear, giving -x+z.
     */
    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    /**
     * The second argument goes into the y slot and the third coordinate is fixed at 0, which
     * sample still shifts by zOffset.
     */
    public double sample2d(double x, double z) {
        return sample(x, z, 0.0);
    }

    /**
     * Writes in x-outer, z-middle, y-inner order, so the entry for (x,y,z) is at
     * (x*sizeZ+z)*sizeY+y. Each value is divided by amplitude and added to what is already there.
     */
    public void add(double[] output, double startX, double startY, double startZ, int sizeX, int sizeY, int sizeZ,
                    double scaleX, double scaleY, double scaleZ, double amplitude) {
        int outputIndex = 0;
        double invAmplitude = 1.0 / amplitude;
        // Holds the y cell of the previous inner step, so the hash and edge work is redone only
        // when needed.
        int lastY = -1;

        int a = 0;
        int aa = 0;
        int ab = 0;
        int b = 0;
        int ba = 0;
        int bb = 0;
        double edgeY0Z0 = 0.0;
        double edgeY1Z0 = 0.0;
        double edgeY0Z1 = 0.0;
        double edgeY1Z1 = 0.0;

        for (int x = 0; x < sizeX; x++) {
            // Grid point x maps to (startX+x)*scaleX, and is then offset and floored the same way
            // as in sample.
            double sampleX = (startX + x) * scaleX + this.xOffset;
            int intX = (int) sampleX;
            if (sampleX < intX) {
                intX--;
            }
            int cellX = intX & 255;
            sampleX -= intX;
            double fadeX = sampleX * sampleX * sampleX * (sampleX * (sampleX * 6.0 - 15.0) + 10.0);

            for (int z = 0; z < sizeZ; z++) {
                double sampleZ = (startZ + z) * scaleZ + this.zOffset;
                int intZ = (int) sampleZ;
                if (sampleZ < intZ) {
                    intZ--;
                }
                int cellZ = intZ & 255;
                sampleZ -= intZ;
                double fadeZ = sampleZ * sampleZ * sampleZ * (sampleZ * (sampleZ * 6.0 - 15.0) + 10.0);

                for (int y = 0; y < sizeY; y++) {
                    double sampleY = (startY + y) * scaleY + this.yOffset;
                    int intY = (int) sampleY;
                    if (sampleY < intY) {
                        intY--;
                    }
                    int cellY = intY & 255;
                    sampleY -= intY;
                    double fadeYValue = sampleY * sampleY * sampleY * (sampleY * (sampleY * 6.0 - 15.0) + 10.0);

                    // The hashes and the four x-blended edges are rebuilt at y==0 (a new x,z
                    // column) or when the y cell changes; otherwise the edges computed at an
                    // earlier y in the same cell are reused as they are.
                    if (y == 0 || cellY != lastY) {
                        lastY = cellY;
                        a = this.permutations[cellX] + cellY;
                        aa = this.permutations[a] + cellZ;
                        ab = this.permutations[a + 1] + cellZ;
                        b = this.permutations[cellX + 1] + cellY;
                        ba = this.permutations[b] + cellZ;
                        bb = this.permutations[b + 1] + cellZ;
                        edgeY0Z0 = lerp(fadeX, grad(this.permutations[aa], sampleX, sampleY, sampleZ),
                                grad(this.permutations[ba], sampleX - 1.0, sampleY, sampleZ));
                        edgeY1Z0 = lerp(fadeX, grad(this.permutations[ab], sampleX, sampleY - 1.0, sampleZ),
                                grad(this.permutations[bb], sampleX - 1.0, sampleY - 1.0, sampleZ));
                        edgeY0Z1 = lerp(fadeX, grad(this.permutations[aa + 1], sampleX, sampleY, sampleZ - 1.0),
                                grad(this.permutations[ba + 1], sampleX - 1.0, sampleY, sampleZ - 1.0));
                        edgeY1Z1 = lerp(fadeX, grad(this.permutations[ab + 1], sampleX, sampleY - 1.0, sampleZ - 1.0),
                                grad(this.permutations[bb + 1], sampleX - 1.0, sampleY - 1.0, sampleZ - 1.0));
                    }

                    // Only the y and z blends are redone for every point.
                    double value = lerp(fadeZ, lerp(fadeYValue, edgeY0Z0, edgeY1Z0), lerp(fadeYValue, edgeY0Z1, edgeY1Z1));
                    output[outputIndex++] += value * invAmplitude;
                }
            }
        }
    }
}
