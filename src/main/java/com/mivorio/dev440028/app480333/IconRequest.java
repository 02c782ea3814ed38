package com.mivorio.dev440028.app480333;

/**
 * Common request class that wraps a resource identifier with a callback.
 */
final class IconRequest {

	/** The parent {@link IconLoader} instance. */
	final IconLoader loader;
	/** The resource identifier to load from cache or construct to the memory cache and deliver. */
	public int iconResId;
	/** The callback to notify when the drawable has been loaded or retrieved from cache. */
	public DrawableCallback callback;

	/**
	 * Constructs a new request for a {@link IconLoader} parent. iconResId and callback are set by
	 * the caller after construction, and a null callback means nothing is delivered.
	 *
	 * @param ld The {@link IconLoader} parent.
	 */
	IconRequest(final IconLoader ld) {
		super();
		loader = ld;
	}

}
