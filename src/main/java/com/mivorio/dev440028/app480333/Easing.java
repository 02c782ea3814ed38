/*
 * Cubic ease-out from 0 to change: at half the interval ov is -0.5, so change 100 yields 87.5.
 */
package com.mivorio.dev440028.app480333;

public final class Easing {

	public static float easeOut(float time, final float change, final float intervalLength) {
		float ov = (time / (intervalLength)) - 1;
		return change * (ov * ov * ov + 1) + 0.0f;
	}
}
