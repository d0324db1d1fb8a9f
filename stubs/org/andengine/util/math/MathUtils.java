/* Stand-in for AndEngine: random values for the particle systems. */
package org.andengine.util.math;

public class MathUtils {
	public static float random(float pMin, float pMax) {
		return pMin + (float) Math.random() * (pMax - pMin);
	}
}
