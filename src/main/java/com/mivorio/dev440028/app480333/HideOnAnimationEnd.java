/*
 * Hides a view with GONE once an animation finishes. It holds the view only through a weak
 * reference, so a pending animation does not keep the view alive.
 */
package com.mivorio.dev440028.app480333;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {

	/**
	 * It may be cleared before the animation ends, and then nothing is hidden.
	 */
	final WeakReference viewRef;
	final int visibility;

	public HideOnAnimationEnd(View view) {
		this.viewRef = new WeakReference(view);
		// Fixed at GONE, so the view also gives up its layout space.
		this.visibility = View.GONE;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		View v = (View) this.viewRef.get();
		if (v != null)
			v.setVisibility(this.visibility);
	}
}
