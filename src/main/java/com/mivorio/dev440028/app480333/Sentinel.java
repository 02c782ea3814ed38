package com.mivorio.dev440028.app480333;

/**
 * Marker object with a single shared instance held by {@link SentinelHolder}.
 */
public final class Sentinel {
	private Sentinel() {
	}

	/**
	 * The byte is ignored. This constructor gives SentinelHolder a way to build the instance.
	 */
	Sentinel(final byte unused) {
		this();
	}
}
