/*
 * A SlideInAdView stub whose overrides each return false or a zero layout id, so it never fills or
 * shows a view.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpRefreshHandler extends SlideInAdView {
    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean fillView(Activity parent, View adView) {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    public final boolean showAd(Activity parent, ViewGroup container, PanelOptions position) {
        return false;
    }
}
