/*
 * Forwards a refresh request to its Rss69323 loader as refresh(true).
 */
package com.mivorio.dev440028.app480333;

final class Rss69323Callback implements RefreshCallback {
	final Rss69323 loader;

	Rss69323Callback(Rss69323 rss) {
		loader = rss;
	}

	@Override
	public final void onRefresh() {
		loader.refresh(true);
	}
}
