/*
 * SlideInAdView that never shows: isAvailable and fillView return false, showAd is overridden to
 * return false without inflating anything, and the layout id is 0.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdView extends SlideInAdView {

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	protected final boolean fillView(Activity context, View view) {
		return false;
	}

	@Override
	public final boolean showAd(final Activity context, final ViewGroup parent, PanelOptions options) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}
}
