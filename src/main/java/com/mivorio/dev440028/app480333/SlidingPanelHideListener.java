/*
 * Sets its SlidingPanel to GONE when an animation ends and ignores start and repeat. Unlike a
 * weak-reference listener, it holds the panel strongly.
 */
package com.mivorio.dev440028.app480333;

import android.view.View;
import android.view.animation.Animation;

final class SlidingPanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;

	SlidingPanelHideListener(SlidingPanel slidingPanel) {
		panel = slidingPanel;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Runs even if the animation was cancelled early, so the panel still ends up hidden.
		this.panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
