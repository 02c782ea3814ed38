package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;

final class IntentResolver {

	private IntentResolver() {
	}

	/**
	 * Returns the intent for the activity's parent as declared in the manifest, or null when it
	 * declares none.
	 */
	static Intent resolve(Activity activity) {
		return NavUtils.getParentActivityIntent(activity);
	}
}
