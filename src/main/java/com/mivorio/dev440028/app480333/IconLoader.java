/*
 * Holds the state it shares with IconQueueWorker: a drawable cache, a Handler bound to the
 * constructing thread's Looper for deliveries, a request queue the worker drains from the front,
 * and weak references to the Context and to the icon TypedArray obtained in the constructor.
 * Because the array is held weakly it can be collected, and the worker then rebuilds it through
 * reloadIcons.
 */
package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {

	final DrawableCache cache;
	final Handler handler = new Handler();
	final ArrayList queue;
	final IconQueueWorker loaderTask = new IconQueueWorker(this);
	WeakReference contextRef = null;
	WeakReference iconArrayRef = null;
	private int iconArrayResId = 0;
	Thread loaderThread = new Thread(loaderTask);

	IconLoader(DrawableCache cache, final Context ctxt) {
		this.cache = cache;
		queue = new ArrayList();
		this.iconArrayResId = R.array.activity_000_icons;
		this.contextRef = new WeakReference(ctxt);
		final Resources res = ctxt.getResources();
		if (res != null) {
			iconArrayRef = new WeakReference(res.obtainTypedArray(R.array.activity_000_icons));
		}
	}

	public final void recycleIcons() {
		if (iconArrayRef != null) {
			final TypedArray ta = (TypedArray)iconArrayRef.get();
			if (ta != null) {
				ta.recycle();
			}
		}
	}

	/**
	 * The old array is recycled before a new one is obtained; with null resources only the recycle
	 * happens.
	 */
	public final void reloadIcons(final Resources res) {
		recycleIcons();
		if (res != null) {
			iconArrayRef = new WeakReference(res.obtainTypedArray(iconArrayResId));
		}
	}
}
