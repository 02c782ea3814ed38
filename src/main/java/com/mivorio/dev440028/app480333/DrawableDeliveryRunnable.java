/*
 * Posted by IconQueueWorker after a fresh load, it hands the already read drawable to the
 * request's callback; a null callback makes it do nothing.
 */
package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;

final class DrawableDeliveryRunnable implements Runnable {

	final IconRequest request;
	final Drawable drawable;
	final IconQueueWorker task;

	DrawableDeliveryRunnable(final IconQueueWorker t, final IconRequest r, final Drawable d) {
		task = t;
		request = r;
		drawable = d;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}

}
