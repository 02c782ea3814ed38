package com.mivorio.dev440028.app480333;

/**
 * Holder for the Sentinel singleton instance.
 */
final class SentinelHolder {
	/**
	 * Built once when the holder class loads. All callers share it.
	 */
	public static final Sentinel sentinel = new Sentinel();
}
