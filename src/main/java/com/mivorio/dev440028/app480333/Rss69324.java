package com.mivorio.dev440028.app480333;

/**
 * The feed screen of the media:group feed.
 */
public final class Rss69324 extends Rss69322 {

	@Override
	final int feedSettings() {
		return R.array.feed_rss69324;
	}

	@Override
	final RefreshCallback refreshCallback() {
		return new Rss69324Callback(this);
	}
}
