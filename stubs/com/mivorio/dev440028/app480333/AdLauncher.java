// Stand-in for the ad service's interstitial launcher, which is not rebuilt here: there is no ad
// to show, so launching runs the action at once.
package com.mivorio.dev440028.app480333;

import android.app.Activity;

public final class AdLauncher {

	public static void prepare() {
	}

	public static void launch(Activity activity, Runnable action) {
		action.run();
	}
}
