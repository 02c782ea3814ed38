package com.mivorio.dev440028.app480333;

/**
 * The feed screen of the Atom feed.
 */
public final class Rss69323 extends Rss69322 {

	@Override
	final int feedSettings() {
		return R.array.feed_rss69323;
	}

	@Override
	final RefreshCallback refreshCallback() {
		return new Rss69323Callback(this);
	}
}
