/*
 * Sums several separately shuffled Perlin layers into one fractal value: each octave is sampled at
 * coordinates multiplied by a factor that halves every octave, and its result is divided by that
 * factor, so later octaves are lower in frequency and larger in weight. sampleRegion does the same
 * over a grid by letting each octave accumulate into one shared array.
 */
package com.cytevia.cavegame.world.gen.noise;

import java.util.Random;

public final class AlphaOctaveNoise {
    private final AlphaPerlinNoise[] octaves;
    private final int octaveCount;

    public AlphaOctaveNoise(Random random, int octaveCount) {
        this.octaveCount = octaveCount;
        this.octaves = new AlphaPerlinNoise[octaveCount];
        for (int i = 0; i < octaveCount; i++) {
            this.octaves[i] = new AlphaPerlinNoise(random);
        }
    }

    public double sample2d(double x, double z) {
        double value = 0.0;
        double divisor = 1.0;
        for (int octave = 0; octave < this.octaveCount; octave++) {
            // With three octaves the factors are 1, 0.5 and 0.25, so the third layer reads x*0.25
            // and its value is multiplied by 4.
            value += this.octaves[octave].sample2d(x * divisor, z * divisor) / divisor;
            divisor /= 2.0;
        }
        return value;
    }

    public double[] sampleRegion(double[] output, double startX, double startY, double startZ, int sizeX, int sizeY,
                                 int sizeZ, double scaleX, double scaleY, double scaleZ) {
        // Each octave's add accumulates with +=, so a reused array must be zeroed first and must
        // hold at least sizeX*sizeY*sizeZ entries.
        if (output == null) {
            output = new double[sizeX * sizeY * sizeZ];
        } else {
            for (int i = 0; i < output.length; i++) {
                output[i] = 0.0;
            }
        }

        double divisor = 1.0;
        for (int octave = 0; octave < this.octaveCount; octave++) {
            this.octaves[octave].add(output, startX, startY, startZ, sizeX, sizeY, sizeZ, scaleX * divisor,
                    scaleY * divisor, scaleZ * divisor, divisor);
            divisor /= 2.0;
        }
        return output;
    }
}
