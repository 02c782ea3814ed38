package com.mivorio.dev440028.app480333;

import android.view.View;

public final class ViewFinder {

	/**
	 * The view with the given id inside container (container itself when it has that id), or null.
	 */
	public static View findView(View container, int id) {
		return container.findViewById(id);
	}
}
