/*
 * Base for ad panels: a subclass supplies the layout id, an availability check and the code that
 * fills the inflated view, and may override the empty start, resume and pause hooks. showAd
 * inflates and fills the layout only when the subclass reports it is available, adds it to the
 * parent, and for DOWN or UP placement schedules a 500 ms slide by the view's own height, 20
 * seconds later, when ConnectivityChecker reports a connection.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideInAdView {

	private boolean pending = false;

	/**
	 * Set true, together with manager, by AdFallbackManager when it chooses this network.
	 */
	boolean shown = false;

	ActivityLifecycleListener manager;

	protected abstract boolean fillView(final Activity context, final View view);

	protected abstract int getLayoutResId();

	protected void onStart(Activity activity) {
	}

	protected void onResume(Activity activity) {
	}

	protected void onPause(Activity activity) {
	}

	protected abstract boolean isAvailable();

	public boolean showAd(final Activity context, final ViewGroup parent, PanelOptions view) {
		if (context == null || parent == null)
			return false;

		final LayoutInflater li = context.getLayoutInflater();
		final int layoutId = getLayoutResId();

		View inflated = null;

		// An unavailable network or a missing inflater leaves inflated null, so nothing is added
		// and showAd returns false.
		if (isAvailable() && li != null) {
			inflated = li.inflate(layoutId, null);
			if (inflated != null) {
				fillView(context, inflated);
			}
		}

		if (inflated != null)
			parent.addView(inflated);
		else
			return false;

		// Other PanelOptions values only add the view, with no animation scheduled.
		switch (view) {
			case DOWN:
				if (ConnectivityChecker.isConnected(context)) {
					final Handler h = new Handler();
					// Moves the view down by 100% of its own height over 500 ms, accelerating; the
					// UP case uses -1.0 to move it up instead.
					final TranslateAnimation trans = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 1.0f);
					trans.setDuration(500);
					trans.setInterpolator(new AccelerateInterpolator(1.0f));
					trans.setAnimationListener(new HideOnAnimationEnd(inflated));
					// DelayedAnimationStarter skips the animation if by then the view has been
					// collected or set to GONE.
					h.postDelayed(new DelayedAnimationStarter(inflated, trans), 20000);
				}
				break;
			case UP:
				if (ConnectivityChecker.isConnected(context)) {
					final Handler h = new Handler();
					final TranslateAnimation trans = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, -1.0f);
					trans.setDuration(500);
					trans.setInterpolator(new AccelerateInterpolator(1.0f));
					trans.setAnimationListener(new HideOnAnimationEnd(inflated));
					h.postDelayed(new DelayedAnimationStarter(inflated, trans), 20000);
				}
				break;
		}

		return true;
	}

}
