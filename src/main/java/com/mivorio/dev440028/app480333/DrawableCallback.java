package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;

/**
 * Interface for receiving notification when a {@link Drawable} is ready to show.
 */
public interface DrawableCallback {

	/**
	 * Method called when the request is completed.
	 *
	 * @param drawable The loaded or retrieved {@link Drawable}.
	 */
	public void onDrawableLoaded(Drawable drawable);
}
