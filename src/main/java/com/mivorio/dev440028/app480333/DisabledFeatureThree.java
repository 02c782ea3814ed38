/*
 * A disabled slide-in ad variant. Every boolean method returns false and the layout id is 0, so
 * the availability check, the view filling and showAd all refuse to show anything.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledFeatureThree extends SlideInAdView {

    public DisabledFeatureThree() { }

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final int getLayoutResId() {
        return 0;
    }

    @Override
    protected final boolean fillView(final Activity activity, final View view) {
        return false;
    }

    @Override
    public final boolean showAd(final Activity activity,
            final ViewGroup viewGroup, final PanelOptions scrollState) {
        return false;
    }
}
