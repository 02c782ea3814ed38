/*
 * Forwards a refresh request to its Rss69324 loader as refresh(true).
 */
package com.mivorio.dev440028.app480333;

final class Rss69324Callback implements RefreshCallback {
	final Rss69324 loader;

	Rss69324Callback(Rss69324 rss) {
		loader = rss;
	}

	@Override
	public final void onRefresh() {
		loader.refresh(true);
	}
}
