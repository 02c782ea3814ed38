/*
 * Forwards a refresh request to its Rss69322 loader as refresh(true).
 */
package com.mivorio.dev440028.app480333;

final class Rss69322Callback implements RefreshCallback {
	final Rss69322 loader;

	Rss69322Callback(Rss69322 rss) {
		loader = rss;
	}

	@Override
	public final void onRefresh() {
		loader.refresh(true);
	}
}
