/*
 * A static switch that always reports off, plus two mutable counters that start at zero.
 */
package com.mivorio.dev440028.app480333;

public final class FeatureFlags {
	public static boolean isEnabled() {
		return false;
	}

	public static int flagA = 0;

	public static int flagB = 0;
}
