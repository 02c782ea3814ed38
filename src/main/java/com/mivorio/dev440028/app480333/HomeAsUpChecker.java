/*
 * Works out once whether home-as-up should be used and caches the answer. Later calls return the
 * first result and ignore their arguments.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;

public final class HomeAsUpChecker {

	private boolean useHomeAsUp;
	private boolean checked;

	public HomeAsUpChecker() {
		useHomeAsUp = false;
		checked = false;
	}

	public final boolean shouldUseHomeAsUp(Activity activity, String mode) {
		if (!checked) {
			// Any mode other than "none" gives true without calling the resolver. With "none", the
			// result depends on whether resolve returns non-null.
			useHomeAsUp = !"none".equals(mode) || IntentResolver.resolve(activity) != null;
			checked = true;
		}
		return useHomeAsUp;
	}
}
