package com.mivorio.dev440028.app480333;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Holds a share intent and turns it into intents aimed at the activities that accept it. There is
 * one instance per key for the life of the process.
 */
final class ShareIntentFactory {

	private static final HashMap instances = new HashMap();

	/** The application context, so that the static map does not keep an activity alive. */
	private final Context context;
	private Intent shareIntent;

	private ShareIntentFactory(Context context) {
		this.context = context;
	}

	/**
	 * Returns the instance for the key, creating it on first use. Later calls with the same key
	 * return that instance whatever context they pass.
	 */
	static ShareIntentFactory get(Context context, String key) {
		ShareIntentFactory factory = (ShareIntentFactory) instances.get(key);
		if (factory == null) {
			factory = new ShareIntentFactory(context.getApplicationContext());
			instances.put(key, factory);
		}
		return factory;
	}

	void setShareIntent(Intent shareIntent) {
		this.shareIntent = shareIntent;
	}

	/**
	 * The activities that accept the share intent, in PackageManager order; the position in this
	 * list is the index createIntent takes. Empty when there is no share intent.
	 */
	List queryActivities() {
		if (shareIntent == null)
			return Collections.EMPTY_LIST;
		return context.getPackageManager().queryIntentActivities(shareIntent, 0);
	}

	/**
	 * Returns a copy of the share intent aimed at the index-th activity of queryActivities, or
	 * null when there is no share intent or the index is out of range.
	 */
	Intent createIntent(int index) {
		List activities = queryActivities();
		if (index < 0 || index >= activities.size())
			return null;
		ActivityInfo info = ((ResolveInfo) activities.get(index)).activityInfo;
		Intent intent = new Intent(shareIntent);
		intent.setComponent(new ComponentName(info.packageName, info.name));
		return intent;
	}
}
