package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;

/**
 * What an ad view knows of the manager that placed it: the fallback search over the ad networks.
 */
public interface ActivityLifecycleListener {

	void resetFallbackIndex();

	void showNextFallbackNetwork(Activity activity, View container);
}
