/*
 * Starts an animation on a view when run later, holding the view only weakly so the pending post
 * does not keep it reachable; it does nothing if the view was collected or is GONE.
 */
package com.mivorio.dev440028.app480333;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {

	private final WeakReference viewRef;
	private final Animation animation;

	public DelayedAnimationStarter(final View view, final Animation ani) {
		viewRef = new WeakReference(view);
		animation = ani;
	}

	@Override
	public final void run() {
		final View view = (View)viewRef.get();
		if (view != null && animation != null && view.getVisibility() != View.GONE)
			view.startAnimation(animation);
	}

}
