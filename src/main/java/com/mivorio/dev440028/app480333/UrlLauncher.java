package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in whatever app handles ACTION_VIEW for it.
 */
final class UrlLauncher {

	private UrlLauncher() {
	}

	/**
	 * Starts an ACTION_VIEW intent for the url. An ActivityNotFoundException from startActivity is
	 * left to the caller. A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which
	 * startActivity requires outside an activity.
	 */
	static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
