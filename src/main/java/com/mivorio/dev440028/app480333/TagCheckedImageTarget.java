package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Async drawable target which checks to make sure the ImageView target still has the same
 * resource as when loading was originally triggered.
 */
public final class TagCheckedImageTarget implements DrawableCallback {

	/** The {@link ImageView} reference (as {@link SoftReference} to prevent leaks). */
	private final SoftReference viewRef;
	/** The tagged resource to validate. */
	private final int resId;

	/**
	 * Constructs a new target for the {@link ImageView} which expects the view to be tagged with
	 * the provided tag value.
	 *
	 * @param iv The {@link ImageView} to load a drawable to.
	 * @param tag The resource identifier to expect.
	 */
	public TagCheckedImageTarget(final ImageView iv, final int tag) {
		viewRef = new SoftReference(iv);
		resId = tag;
	}

	/**
	 * Loads the provided drawable into the {@link ImageView} after making sure the resource image
	 * should be updated into the targeted view.
	 *
	 * @param dr The {@link android.graphics.drawable.Drawable} to show.
	 */
	@Override
	public final void onDrawableLoaded(final Drawable dr) {
		final ImageView iv = (ImageView)viewRef.get();
		if (iv != null) {
			final Object tag = iv.getTag();
			// A different or missing tag means the view now expects another resource, for example
			// after reuse, so this late drawable is dropped.
			if (tag != null && (tag instanceof Integer) && ((Integer)tag).intValue() == resId) {
				// Clearing the tag makes any later delivery for the same id ignored. Only the
				// first one applies.
				iv.setTag(null);
				iv.setImageDrawable(dr);
			}
		}
	}
}
