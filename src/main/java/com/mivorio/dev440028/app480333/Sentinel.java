package com.mivorio.dev440028.app480333;

/**
 * Marker object with a single shared instance held by {@link SentinelHolder}.
 */
public final class Sentinel {
	Sentinel() {
	}
}
