package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;

/**
 * Interface for storing/retrieving {@link android.graphics.drawable.Drawable}s as an in-memory cache.
 */
public interface DrawableCache {

	/**
	 * Obtains the matching cached {@link Drawable} instance from cache. If there is no matching
	 * cache, this will return null.
	 *
	 * @param resId The resource identifier to ensure is cached for display.
	 * @return The matching cached {@link Drawable} instance, or null.
	 */
	public Drawable getDrawable(int resId);

	/**
	 * Puts the provided {@link Drawable} into cache.
	 *
	 * @param resId The resource identifier to ensure is cached for display.
	 * @param drawable The {@link Drawable} to store in cache.
	 */
	public void putDrawable(int resId, Drawable drawable);

	/**
	 * Returns true if the cache currently contains the resource identified by resId.
	 *
	 * @param resId The resource identifier to validate.
	 * @return {@code true} or {@code false} indicating if the cache contains the required Drawable
	 * resource.
	 */
	public boolean contains(int resId);
}
