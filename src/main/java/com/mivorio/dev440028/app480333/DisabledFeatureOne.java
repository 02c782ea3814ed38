/*
 * Stands in for a slide-in ad that never appears: it reports itself unavailable, gives layout id
 * 0, fills no view and returns false from every showAd call.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledFeatureOne extends SlideInAdView {
	public DisabledFeatureOne() {
	}

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}

	@Override
	protected final boolean fillView(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean showAd(Activity activity, ViewGroup viewGroup, PanelOptions scrollState) {
		return false;
	}
}
