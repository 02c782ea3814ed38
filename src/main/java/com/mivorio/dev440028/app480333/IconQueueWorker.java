/*
 * Drains the loader's queue from the front while holding its own lock, so run calls on one worker
 * never overlap. A cached icon gets a CachedDeliveryRunnable posted to the loader's handler;
 * otherwise the drawable is read from the icon TypedArray, which is rebuilt if it was collected
 * and a Context remains, then cached and posted in a DrawableDeliveryRunnable. A request that
 * fails a check, or whose read throws Resources.NotFoundException, is dropped with no callback.
 */
package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconQueueWorker implements Runnable {

	final IconLoader loader;

	IconQueueWorker(final IconLoader ld) {
		super();
		loader = ld;
	}

	@Override
	public final void run() {
		synchronized (this) {
			while (loader.queue.size() > 0) {
				final IconRequest req = (IconRequest)loader.queue.remove(0);
				if (req != null) {
					if (loader.cache.contains(req.iconResId) && loader.cache.getDrawable(req.iconResId) != null) {
						loader.handler.post(new CachedDeliveryRunnable(this, req));
					} else {
						Context context = null;
						if (loader.contextRef != null) {
							context = (Context)loader.contextRef.get();
						}
						TypedArray iconArray = null;
						if (loader.iconArrayRef != null) {
							iconArray = (TypedArray)loader.iconArrayRef.get();
						}
						if (iconArray == null && context != null) {
							loader.reloadIcons(context.getResources());
							if (loader.iconArrayRef != null) {
								iconArray = (TypedArray)loader.iconArrayRef.get();
							}
						}
						// iconResId is used as a position in the icon array, so with 10 entries
						// only 0 to 9 pass.
						if (context != null && iconArray != null && req != null && req.iconResId >= 0 && req.iconResId < 16777215
								&& req.iconResId < iconArray.length()) {
							try {
								final Drawable dr = iconArray.getDrawable(req.iconResId);
								if (dr != null) {
									loader.cache.putDrawable(req.iconResId, dr);
									loader.handler.post(new DrawableDeliveryRunnable(this, req, dr));
								}
							} catch (final Resources.NotFoundException nfe) {
							}
						}
					}
				}
			}
		}
	}

}
