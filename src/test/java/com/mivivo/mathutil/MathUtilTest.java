/*
 * Pins the rules of MathUtil's helpers and of PerlinNoise with plain JUnit, without an Android
 * host.
 */
package com.mivivo.mathutil;

import static org.junit.Assert.*;

import org.junit.Test;

public class MathUtilTest {
	@Test
	public void helpersKeepTheirRules() {
		assertEquals(0x80102030, MathUtil.lerpColor(0, 0x80102030, 0xFFFFFFFF));
		assertEquals(0xFFFFFFFF, MathUtil.lerpColor(1, 0x80102030, 0xFFFFFFFF));
		// Halfway from black to white, each channel is 0.5 × 255 = 127.5, and the expected 0x7F
		// shows it comes out as 127.
		assertEquals(0xFF7F7F7F, MathUtil.lerpColor(0.5f, 0xFF000000, 0xFFFFFFFF));
		assertEquals(0, MathUtil.clamp(-5, 10));
		assertEquals(10, MathUtil.clamp(15, 10));
		assertEquals(7, MathUtil.clamp(7, 10));
		// intMod keeps the result non-negative: -3 gives 2 here, where Java's % would give -3.
		assertEquals(2, MathUtil.intMod(-3, 5));
		assertEquals(0, MathUtil.intMod(-5, 5));
		// Below the lower edge smoothstep is 0, at the upper edge 1, and at the midpoint 0.5.
		assertEquals(0, MathUtil.smoothstep(1, 2, 0.5f), 0);
		assertEquals(1, MathUtil.smoothstep(1, 2, 2), 0);
		assertEquals(0.5f, MathUtil.smoothstep(1, 2, 1.5f), 1e-6);
	}

	@Test
	public void noiseIsZeroOnTheLatticeAndStaysInRange() throws Exception {
		// A seeded generator keeps the tables the same on every run.
		java.lang.reflect.Field random = PerlinNoise.class.getDeclaredField("random");
		random.setAccessible(true);
		random.set(null, new java.util.Random(7));
		PerlinNoise.initialized = true;
		// Noise is exactly zero at integer lattice points, in both one and two dimensions.
		assertEquals(0, PerlinNoise.noise1D(3), 0);
		assertEquals(0, PerlinNoise.noise2D(-2, 5), 0);
		// Samples 2000 points running from negative to positive coordinates and requires every
		// value to stay within ±1.2.
		for (int i = 0; i < 2000; i++) {
			float x = i * 0.37f - 300, y = i * 0.71f - 500;
			assertTrue(Math.abs(PerlinNoise.noise1D(x)) <= 1.2f);
			assertTrue(Math.abs(PerlinNoise.noise2D(x, y)) <= 1.2f);
		}
	}
}
