/*
 * A SlideInAdView that is never available: each override returns false or a zero layout id, so
 * nothing is filled or shown.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHeaderHandler extends SlideInAdView {
    public NoOpHeaderHandler() {
    }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean fillView(Activity context, View view) {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    public final boolean showAd(Activity parent, ViewGroup container, PanelOptions scrollState) {
        return false;
    }
}
