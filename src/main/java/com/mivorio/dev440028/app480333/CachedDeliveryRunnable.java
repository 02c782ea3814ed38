/*
 * Posted by IconQueueWorker on a cache hit; when run it rereads the cache and calls the request's
 * callback, delivering nothing if the callback is null or the entry is gone by then.
 */
package com.mivorio.dev440028.app480333;

import android.graphics.drawable.Drawable;

final class CachedDeliveryRunnable implements Runnable {

	final IconRequest request;
	final IconQueueWorker task;

	CachedDeliveryRunnable(final IconQueueWorker t, final IconRequest r) {
		task = t;
		request = r;
	}

	@Override
	public final void run() {
		if (request.callback != null) {
			final Drawable dr = task.loader.cache.getDrawable(request.iconResId);
			if (dr != null) {
				request.callback.onDrawableLoaded(dr);
			}
		}
	}

}
