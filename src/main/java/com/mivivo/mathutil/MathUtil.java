/*
 * Stateless static helpers for colour blending, clamping, non-negative remainders, a triangle wave
 * and smoothstep.
 */
package com.mivivo.mathutil;

public final class MathUtil {
    /**
     * Splits both ARGB colours into bytes, blends each byte and repacks them; t=0.5 between
     * 0xFF000000 and 0xFFFFFFFF gives 0xFF7F7F7F, as 127.5 truncates to 127.
     */
    public static int lerpColor(float t, int color1, int color2) {
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;
        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int a = lerpChannel(t, a1, a2);
        int r = lerpChannel(t, r1, r2);
        int g = lerpChannel(t, g1, g2);
        int b = lerpChannel(t, b1, b2);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int lerpChannel(float t, int c1, int c2) {
        return (int)(c1 + (c2 - c1) * t);
    }

    public static int clamp(int value, int max) {
        return value < 0 ? 0 : (value > max ? max : value);
    }

    /**
     * Shifts Java's truncated remainder into 0..m-1: -7 mod 3 first gives -1, then 2; an m of 0
     * throws ArithmeticException.
     */
    public static int intMod(int value, int m) {
        int r = value - (value / m) * m;
        if(r < 0) {
            r += m;
        }
        return r;
    }

    public static float floatMod(float x, float m) {
        float r = x - ((int)(x / m)) * m;
        if(r < 0.0f) {
            r += m;
        }
        return r;
    }

    public static float triangleWave(float x) {
        x = floatMod(x, 1.0f);
        if(x < 0.5) {
            return 2.0f * x;
        }
        else {
            return 2.0f * (1.0f - x);
        }
    }

    /**
     * Below x0 the result is 0 and from x1 up it is 1, so x0 == x1 never divides by zero; the
     * midpoint gives 0.5.
     */
    public static float smoothstep(float x0, float x1, float x) {
        float result = 0.0f;
        if(x < x0) {
            result = 0.0f;
        }
        else if(x >= x1) {
            result = 1.0f;
        }
        else {
            x = (x - x0) / (x1 - x0);
            result = x * x * (3.0f - 2.0f * x);
        }
        return result;
    }
}
