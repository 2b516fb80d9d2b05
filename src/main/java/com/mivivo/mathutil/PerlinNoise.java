/*
 * Perlin-style gradient noise in one and two dimensions over static tables that the first noise
 * call builds. The tables come from an unseeded Random, so values differ between runs. They are
 * 514 long so that sums such as permutation[ix] + iy, which reach 510, index them without
 * wrapping. Each noise call shifts its input by 4096 and splits it into a lattice cell and a
 * fraction. It then hashes the cell corners through permutation and blends the corner gradient dot
 * products with a smooth fade.
 */
package com.mivivo.mathutil;

import java.util.Random;

public final class PerlinNoise {
    private static Random random = new Random();
    static int[] permutation = new int[514];
    static float[][] gradients3 = new float[514][3];
    static float[][] gradients2 = new float[514][2];
    static float[] gradients1 = new float[514];
    static boolean initialized = true;

    public static float noise1D(float x) {
        if(initialized) {
            initialized = false;
            initTables();
        }

        // Keeps inputs above -4096 positive, so the int cast floors: -0.3 becomes 4095.7, giving
        // cell 4095 and fraction 0.7.
        x += 0x0001000;
        int intX = (int)x;
        int bx = intX & 255;

        x -= intX;                          //keep together
        float rx = x - 1.0f;

        int b0 = permutation[bx];
        // + binds tighter than &, so this is (bx + 1) & 255, and cell 255 wraps to 0.
        int b1 = permutation[bx + 1 & 255];

        float u = fade(x);

        // At x = 0 the result is 0, so the noise vanishes at lattice points.
        float result = x * gradients1[b0];
        result += u * (rx * gradients1[b1] - result);

        result *= 2.3f;
        return result;
    }

    public static float noise2D(float x, float y) {
        if(initialized) {
            initialized = false;
            initTables();
        }

        x += 0x0001000;
        y += 0x0001000;
        int intX = (int)x;
        int intY = (int)y;
        int ix = intX & 255;
        int iX = ix + 1 & 255;
        int iy = intY & 255;
        int iY = iy + 1 & 255;

        x -= intX;                          //keep together
        y -= intY;                          //keep together
        float rx = x - 1.0f;
        float ry = y - 1.0f;

        int b00 = permutation[permutation[ix] + iy];
        int b01 = permutation[permutation[iX] + iy];
        int b10 = permutation[permutation[ix] + iY];
        int b11 = permutation[permutation[iX] + iY];

        float u = fade(x);
        float v = fade(y);

        float x1 = gradients2[b00][0] * x + gradients2[b00][1] * y;
        float x2 = gradients2[b01][0] * rx + gradients2[b01][1] * y;
        float y1 = x1 + u * (x2 - x1);

        x1 = gradients2[b10][0] * x + gradients2[b10][1] * ry;
        x2 = gradients2[b11][0] * rx + gradients2[b11][1] * ry;
        float y2 = x1 + u * (x2 - x1);
        float result = y1 + v * (y2 - y1);

        result *= 1.5f;
        return result;
    }

    private static int nextRandom() {
        // Clearing the sign bit makes % non-negative, so nextRandom() % 512 - 256 lies in
        // -256..255 and each gradient component starts in [-1, 255/256].
        return random.nextInt() & 0x7fffffff;
    }

    private static float fade(float x) {
        return x * x * (3.0f - 2.0f * x);
    }

    // Fills random normalized gradients, shuffles the permutation and mirrors everything into the upper half.
    private static void initTables() {
        int i;
        int j;
        int k;
        for(i = 0; i < 256; ++i) {
            permutation[i] = i;
            gradients1[i] = (float)(nextRandom() % 512 - 256) / 256.0f;
            for(j = 0; j < 2; ++j) {
                gradients2[i][j] = (float)(nextRandom() % 512 - 256) / 256.0f;
            }
            float s = (float)Math.sqrt(gradients2[i][0] * gradients2[i][0] + gradients2[i][1] * gradients2[i][1]);
            gradients2[i][0] /= s;
            gradients2[i][1] /= s;
            for(j = 0; j < 3; ++j) {
                gradients3[i][j] = (float)(nextRandom() % 512 - 256) / 256.0f;
            }
            s = (float)Math.sqrt(gradients3[i][0] * gradients3[i][0] + gradients3[i][1] * gradients3[i][1] + gradients3[i][2] * gradients3[i][2]);
            gradients3[i][0] /= s;
            gradients3[i][1] /= s;
            gradients3[i][2] /= s;
        }
        // i is 256 after the fill loop, so this swaps every entry, from 255 down to 0, with a
        // random position in 0..255.
        while(--i >= 0) {
            k = permutation[i];
            permutation[i] = permutation[j = nextRandom() % 256];
            permutation[j] = k;
        }
        // Copies 0..257 to 256..513, filling all 514 slots; slots 512 and 513 copy slots 256 and
        // 257, which by then equal slots 0 and 1.
        for(i = 0; i < 258; ++i) {
            permutation[i + 256] = permutation[i];
            gradients1[i + 256] = gradients1[i];
            for(j = 0; j < 2; ++j) {
                gradients2[i + 256][j] = gradients2[i][j];
            }
            for(j = 0; j < 3; ++j) {
                gradients3[i + 256][j] = gradients3[i][j];
            }
        }
    }
}
