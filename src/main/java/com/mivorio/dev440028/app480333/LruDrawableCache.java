package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * Implementation of the {@link DrawableCache} interface that uses an in-memory {@link LruCache}
 * of bitmaps in order to store and retrieve {@link android.graphics.drawable.Drawable}s.
 */
public final class LruDrawableCache implements DrawableCache {

	/**
	 * Keys are the decimal string of resId; for example, 42 is stored under "42".
	 */
	private final LruCache lruCache;
	/**
	 * Weak, so the cache does not keep the context alive. Once the context is collected,
	 * getDrawable returns null even for cached bitmaps.
	 */
	private WeakReference contextRef = null;

	/**
	 * Constructs a new LruDrawableCache instance.
	 *
	 * @param appCtxt The {@link Context} which will host this cache.
	 */
	public LruDrawableCache(final Context appCtxt) {
		super();
		lruCache = new LruCache(appCtxt);
		contextRef = new WeakReference(appCtxt);
	}

	/**
	 * Retrieves a {@link Drawable} instance based on the provided key, or null if the key does not
	 * exist in cache.
	 *
	 * @param resId The resource identifier to retrieve to memory.
	 * @return The {@link Drawable} which exists within the cache for the provided key or null.
	 */
	@Override
	public final Drawable getDrawable(final int resId) {
		BitmapDrawable ret = null;
		final Bitmap bmp = lruCache.get(Integer.toString(resId));
		Resources res = null;
		Context context = null;
		if (contextRef != null && ((context = (Context)contextRef.get()) != null)) {
			res = context.getResources();
		}
		// A result needs both a cached bitmap and live Resources. Each call wraps the bitmap in a
		// new BitmapDrawable.
		if (bmp != null && res != null) {
			ret = new BitmapDrawable(res, bmp);
		}
		return ret;
	}

	/**
	 * Converts the provided {@link Drawable} to a {@link Bitmap} and stores it in cache under
	 * the provided key.
	 *
	 * @param resId The resource identifier to store to memory.
	 * @param drawable The value to store in the cache.
	 */
	@Override
	public final void putDrawable(final int resId, final Drawable drawable) {
		// drawable must be non-null; a null value throws before anything is stored.
		final Bitmap bitmap;

		if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable bd = (BitmapDrawable)drawable;
			bitmap = bd.getBitmap();
		} else {
			int intrWidth = drawable.getIntrinsicWidth();
			// A drawable without an intrinsic size reports -1. It is rendered as 1 pixel because
			// createBitmap rejects sizes of zero or less; for example, -1 by -1 becomes 1x1.
			intrWidth = intrWidth > 0 ? intrWidth : 1;
			int intrHeight = drawable.getIntrinsicHeight();
			intrHeight = intrHeight > 0 ? intrHeight : 1;

			bitmap = Bitmap.createBitmap(intrWidth, intrHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			// This changes the bounds of the caller's drawable as a side effect.
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		if (bitmap != null) {
			lruCache.set(Integer.toString(resId), bitmap);
		}
	}

	/**
	 * Returns true if the cache contains an entry for the resource identified by resId.
	 *
	 * @param resId The resource identifier to check for in the cache.
	 * @return true or false indicating whether the cache contains the requested resource.
	 */
	@Override
	public final boolean contains(final int resId) {
		// The lookup goes through get, so a contains check counts as a use of the entry.
		final Bitmap bmp = lruCache.get(Integer.toString(resId));
		return bmp != null;
	}
}
